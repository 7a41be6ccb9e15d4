/*
 * Second step of changing the mobile: reads the new number and strips the spaces. If anything is
 * left, it opens the code step with that number as the "mobile" argument.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentChangeMobileChangeBinding
import app.mine.di.ChangeMobileChangeFragmentBase
import app.mine.di.ChangeMobileFocusListener
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.weltevik.lighthouse.R

/**
 * 更换手机号第二步：输入新手机号
 */
class ChangeMobileChangeFragment : ChangeMobileChangeFragmentBase(R.layout.fragment_change_mobile_change) {
    private val binding by FragmentBinding(FragmentChangeMobileChangeBinding::class.java)

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Leaving here ends the whole change, the old number having been checked already.
        binding.titleToolbar.setNavigationOnClickListener { activity?.finish() }
        binding.newMobileInput.onFocusChangeListener = ChangeMobileFocusListener(binding)
        binding.btnNext.setOnClickListener {
            val mobile = binding.newMobileInput.text.toString().replace(" ", "")
            // A blank entry stays on this page without a message. No length or format check is
            // made here, and only space characters are removed, not tabs or other whitespace.
            if (mobile.isNotBlank()) findNavController().navigate(R.id.toChangeMobileAuth, bundleOf("mobile" to mobile))
        }
    }
}
