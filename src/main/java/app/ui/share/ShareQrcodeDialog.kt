/*
 * Shows a bottom-themed dialog on the shared dialog_share_qrcode layout, with buttons driving the
 * AddMemberViewModel passed in through the constructor. The link button copies a code to the
 * clipboard, the WeChat button shares text, and every button then dismisses the dialog.
 */
package app.ui.share

import androidx.fragment.app.DialogFragment

import android.os.Bundle
import android.view.View

import app.databinding.DialogShareQrcodeBinding

import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R

/**
 * 团队码分享Dialog：以文字分享到微信，或复制团队码
 */
class ShareQrcodeDialog(
   val viewModel: AddMemberViewModel
) : DialogFragment(R.layout.dialog_share_qrcode){

    val binding by FragmentBinding(DialogShareQrcodeBinding::class.java)

    init {
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the Dialog_Bottom theme changes the
        // look. It is set in init so it is in place before the dialog is created.
        setStyle(0, R.style.Dialog_Bottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button dismisses the dialog right after starting its action.
        binding.btnCancel.setOnClickListener {

            dismiss()
        }

        binding.btnShareLink.setOnClickListener {
            // Despite the button id, this copies the code rather than a link.
            viewModel.copyCode2Clipboard()
            dismiss()
        }

        binding.btnShareWechat.setOnClickListener {
            viewModel.shareText2Wechat()
            dismiss()
        }
    }

}
