/*
 * Shows the privacy page inside a navigation graph, with a back arrow and a button that navigates
 * to the permission page.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.weltevik.lighthouse.R
import app.databinding.SystemPrivacyBinding2

/**
 * 隐私
 *
 */
class SystemPrivacyFragment : BaseFragment(R.layout.fragment_system_privacy) {
    // 视图绑定
    private val binding by FragmentBinding(SystemPrivacyBinding2::class.java)

    /**
     * The nav controller is looked up on first use, which happens at click time after the view is
     * attached.
     */
    val parentNavControllerLazy by lazy { findNavController() }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The activity is null-checked because a click may arrive after the fragment has been
        // detached.
        binding.titleToolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.systemPermissionButton.setOnClickListener { parentNavControllerLazy.navigate(R.id.toPermission) }

    }

}
