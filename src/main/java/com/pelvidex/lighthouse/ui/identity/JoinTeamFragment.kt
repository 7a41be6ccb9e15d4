/*
 * First step of joining a team, offering two ways in. Entering a code navigates to the input-code
 * destination. Scanning first asks for the camera permission and opens ScanCodeActivity only if
 * the user grants it. Both buttons use throttled click flows tied to the view lifecycle.
 */
package com.pelvidex.lighthouse.ui.identity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.ViewModelOwner
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.databinding.JoinTeamBinding
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity
import com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 加入队伍
 */
class JoinTeamFragment : BaseFragment(R.layout.fragment_join_team),
    ViewModelOwner<JoinTeamViewModel> {

    override val viewModel by activityViewModels<JoinTeamViewModel>()

    private val binding by FragmentBinding(JoinTeamBinding::class.java)

    private val navController by lazy { findNavController() }

    /**
     * Registered as a field initializer so registration happens before the fragment starts; if
     * permission is denied, nothing happens.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                startActivity(Intent(context, ScanCodeActivity::class.java))
            }
        }

    override fun onViewReady(savedInstanceState: Bundle?) {

        binding.apply {

            // throttleFirst(500L) keeps the first click and drops any others within 500 ms, so a
            // quick double tap navigates only once.
            btnInputCode.clickFlow()
                .throttleFirst(500L)
                .onEach { navController.navigate(R.id.toInputCode) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            btnScan.clickFlow()
                .throttleFirst(500L)
                .onEach { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The toolbar's navigation icon hands off to the activity's back handling.
            titleJoin.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

        }

    }

    override fun initObserver() {}

}
