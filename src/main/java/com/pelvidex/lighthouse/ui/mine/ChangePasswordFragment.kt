/*
 * Collects a new password twice and passes both entries, with the tempToken from the navigation
 * arguments, to ChangePasswordViewModel. The confirm button is checked again after every edit of
 * either field, so it follows their current contents. The view model comes from
 * activityViewModels, so this screen shares one instance with any other fragment in the same
 * activity that asks for ChangePasswordViewModel.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseViewModel
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.FragmentChangePasswordBinding
import com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel
import com.weltevik.lighthouse.R
import app.mine.di.ChangePasswordArgs
import app.mine.di.ChangePasswordFragmentBase
import app.base.ViewModelOwner

class ChangePasswordFragment: ChangePasswordFragmentBase(R.layout.fragment_change_password), ViewModelOwner<BaseViewModel> {
    private val binding by FragmentBinding(FragmentChangePasswordBinding::class.java)

    private val navArgs by navArgs<ChangePasswordArgs>()
    override val viewModel by activityViewModels<ChangePasswordViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleToolbar.setNavigationOnClickListener(onLeftClickListener)

            newPasswordInput.addTextChangedListener(object : TextWatcher {
                // Both watchers call the same check, so an edit in either field re-reads the text
                // of both fields.
                override fun afterTextChanged(s: Editable?) { updateConfirmEnabled() }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            newPasswordAgainInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { updateConfirmEnabled() }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            confirmButton.setOnClickListener(onConfirmClickListener)
        }
    }

    // The confirm button is enabled only when both password fields contain text
    private fun updateConfirmEnabled() {
        val pw1 = binding.newPasswordInput.text?.toString()
        val pw2 = binding.newPasswordAgainInput.text?.toString()
        // isNullOrBlank counts whitespace as empty, so a field that holds only "   " keeps the
        // button disabled.
        val enabled = !pw1.isNullOrBlank() && !pw2.isNullOrBlank()
        binding.confirmButton.isEnabled = enabled
    }

    override fun initObserver() {}

    /**
     * The toolbar's back arrow pops this destination off the navigation back stack.
     */
    private val onLeftClickListener = View.OnClickListener {
        findNavController().navigateUp()
    }

    private val onConfirmClickListener = View.OnClickListener {
        // Both entries go to the view model exactly as typed, spaces included, and this fragment
        // does not compare them. orEmpty keeps the arguments non-null when a field has no
        // Editable.
        val pw1 = binding.newPasswordInput.text?.toString().orEmpty()
        val pw2 = binding.newPasswordAgainInput.text?.toString().orEmpty()
        viewModel.changePassword(navArgs.tempToken, pw1, pw2)
    }
}
