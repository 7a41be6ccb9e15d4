package com.pelvidex.lighthouse.ui.mine

import app.ui.hilt.ActionClickListener
import android.os.Bundle
import androidx.appcompat.widget.p_2
import app.base.BaseFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.weltevik.lighthouse.R
import databinding.FragmentSystemPrivacyBinding
import app.ui.listener2.ClickDispatcher

/**
 * 隐私
 *
 */
class SystemPrivacyFragment : BaseFragment(R.layout.fragment_system_privacy) {
    // 视图绑定
    private val binding by FragmentBinding(FragmentSystemPrivacyBinding::class.java)

    /**
     * Evaluated on first access only, so it must not be read before the fragment is attached.
     */
    val parentNavControllerLazy by lazy { p_2.f(this) }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The number passed to each dispatcher selects which action it runs for this fragment.
        binding.titleToolbar.setNavigationOnClickListener(ClickDispatcher(this@SystemPrivacyFragment, 19))

        binding.systemPermissionButton.setOnClickListener(ActionClickListener(this@SystemPrivacyFragment, 17))

    }

}
