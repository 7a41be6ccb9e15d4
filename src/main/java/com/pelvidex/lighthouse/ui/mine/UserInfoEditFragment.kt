/*
 * Lets the user change their nickname. The field's hint shows the current nickname, the save
 * button is enabled only while the field holds non-blank text, and saving hands the typed text to
 * userInfoEdit. The screen closes by going back when avatarFlow emits or when the toolbar's
 * navigation icon is tapped.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import app.mine.di.HiltUserInfoEditFragment
import app.base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.UserInfoEditBinding
import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel
import com.weltevik.lighthouse.R

class UserInfoEditFragment : HiltUserInfoEditFragment(R.layout.fragment_user_info_edit),
    ViewModelOwner<UserInfoViewModel> {

    private val binding by FragmentBinding(UserInfoEditBinding::class.java)

    override val viewModel by activityViewModels<UserInfoViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleUserInfoEdit.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The hint is read once from the flow's current value, so a later change to the nickname
        // does not update it.
        binding.etChangeName.hint = viewModel.userRepository.userFlow.value.nickname
        binding.etChangeName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // After any edit, text that is empty or only whitespace disables save, so the
                    // button cannot send a blank name to userInfoEdit.
                    binding.btnSave.isEnabled = !s.isNullOrBlank()
                }
            },
        )
        binding.btnSave.setOnClickListener {
            viewModel.userInfoEdit(binding.etChangeName.text.toString())
        }
    }

    override fun initObserver() {
        // The emitted value is ignored: any emission closes the screen.
        viewModel.avatarFlow.observeOnLifecycle {
            requireActivity().onBackPressed()
        }
    }
}
