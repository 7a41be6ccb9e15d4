package app.ui.share

import androidx.fragment.app.DialogFragment

import android.os.Bundle
import android.view.View

import app.databinding.DialogShareQrcodeBinding

import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R

/**
 * 二维码分享Dialog
 */
class ShareQrcodeDialog(
   val viewModel: AddMemberViewModel
) : DialogFragment(R.layout.dialog_share_qrcode){

    val binding by FragmentBinding(DialogShareQrcodeBinding::class.java)

    init {
        // Set in init so the style is in place before the dialog is created.
        setStyle(0, R.style.Dialog_Bottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button only dismisses the dialog.
        binding.btnCancel.setOnClickListener {

            dismiss()
        }

        binding.btnSave.setOnClickListener {

            dismiss()
        }

        binding.btnShare.setOnClickListener {

            dismiss()
        }
    }

}
