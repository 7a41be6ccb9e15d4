/*
 * Uses the same layout and bottom theme as ShareQrcodeDialog. Here the AddMemberViewModel is taken
 * from the hosting activity, and the buttons copy the invitation link or share a URL to WeChat.
 * Every button dismisses the dialog after its action starts.
 */
package app.ui.share

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import android.os.Bundle
import android.view.View

import app.base.ViewModelOwner
import app.databinding.DialogShareQrcodeBinding

import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R

/**
 * 二维码分享Dialog：以链接分享到微信，或复制邀请链接
 */
class ShareQrcodeDialogVm : DialogFragment(R.layout.dialog_share_qrcode), ViewModelOwner<AddMemberViewModel> {

    val binding by FragmentBinding(DialogShareQrcodeBinding::class.java)

    init {
        setStyle(0, R.style.Dialog_Bottom)
    }

    /**
     * Scoped to the activity, so this dialog acts on the same AddMemberViewModel instance as the
     * host. It is usable only once the fragment is attached.
     */
    override val viewModel: AddMemberViewModel by activityViewModels()

    /**
     * Nothing is observed here; the override exists only to satisfy ViewModelOwner.
     */
    override fun initObserver() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button dismisses the dialog right after starting its action.
        binding.btnCancel.setOnClickListener {

            dismiss()
        }

        binding.btnShareLink.setOnClickListener {
            // This copies the link, where ShareQrcodeDialog copies the code for the same button.
            viewModel.copyLink()
            dismiss()
        }

        binding.btnShareWechat.setOnClickListener {
            viewModel.shareUrl2Wechat()
            dismiss()
        }
    }

}
