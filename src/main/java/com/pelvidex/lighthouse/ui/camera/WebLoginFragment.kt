/*
 * Shows whether a scanned web-login code is still valid and lets the user confirm or cancel that
 * login. On first resume the fragment asks the activity-scoped ScanCodeViewModel to check the
 * code's appId and token. The result state then switches between the valid and invalid panels, the
 * success state ends the activity with a toast, and the loading state drives the status wrapper
 * built in onViewReady. Confirming sends the same token back through confirmLogin, so both the
 * check and the confirmation depend on the navigation argument.
 */
package com.pelvidex.lighthouse.ui.camera

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import com.weltevik.lighthouse.R
import app.databinding.FragmentWebLoginBinding
import app.ui.hilt.HiltWebLoginFragment
import app.ui.hilt.WebLoginClickListener
import app.ui.hilt.WebLoginFragmentArgs
import status.StatusViewHelper

class WebLoginFragment : HiltWebLoginFragment(R.layout.fragment_web_login), ViewModelOwner<ScanCodeViewModel> {

    /**
     * Assigned in onViewReady; because the property is lateinit, a loading state delivered before
     * that assignment would fail.
     */
    lateinit var loading: StatusViewHelper.StatusCallback

    val binding: FragmentWebLoginBinding by FragmentBinding(FragmentWebLoginBinding::class.java)

    val args: WebLoginFragmentArgs by navArgs()

    override val viewModel: ScanCodeViewModel by activityViewModels()

    override fun initObserver() {
        // The pair's first value is the validity flag and its second an optional message. For
        // example, an invalid result with a blank message shows the invalid panel with its title
        // cleared, while an invalid result with text shows that text.
        viewModel.resultMessageState.observeOnLifecycle {
            binding.codeValidView.isVisible = it.first
            binding.codeInvalidView.isVisible = !it.first
            binding.tvInvalidTitle.text = if (!it.first && !it.second.isNullOrBlank()) it.second else null
        }

        viewModel.scanSucceededState.observeOnLifecycle {
            ToastUtils.show(getString(R.string.qrcode_login_success))
            // The host activity is finished here, whereas the loading callback below only
            // navigates up one destination.
            requireActivity().finish()
        }

        viewModel.loadingState.observeOnLifecycle { entity ->
            entity.restoreUILoadingState(loading, null) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onFirstResume() {
        val appId = args.qrcode.appId
        val token = args.qrcode.token
        viewModel.checkQrcodeValid(appId, token)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            titleToolbar.setNavigationOnClickListener(WebLoginClickListener(this@WebLoginFragment, 1))

            setLightStatusBar(true)
            loading = StatusViewHelper.instance.wrap(rootFrame).apply {
                // Retrying repeats the same validity check that runs on first resume.
                this.onRetryListener = {
                    onFirstResume()
                }
            }

            btnConfirmLogin.setOnClickListener {
                // The login is confirmed with the token the scanned code carries.
                viewModel.confirmLogin(args.qrcode.token)
            }

            // Scanning again goes back to the scanner; the cancel buttons close the screen.
            btnScanAgain.setOnClickListener(WebLoginClickListener(this@WebLoginFragment, 0))
            btnValidCancel.setOnClickListener(WebLoginClickListener(this@WebLoginFragment, 1))
            btnInvalidCancel.setOnClickListener(WebLoginClickListener(this@WebLoginFragment, 1))

            // Falls back to the unknown_applet text when the scanned code carries no name.
            tvValidTitle.text = getString(R.string.format_web_login, args.qrcode.name ?: getString(R.string.unknown_applet))
        }
    }
}
