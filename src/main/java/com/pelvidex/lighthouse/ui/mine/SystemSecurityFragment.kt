/*
 * Shows the account security screen. It fills in the phone number from the user flow and sends the
 * password, phone, third-party binding and logoff rows through the navigation graph. Logoff first
 * needs confirmation in a bottom dialog. Tapping logoff in that dialog calls verifyPassword on the
 * view model. Only a later emission of verifyResultFlow, collected in initObserver, navigates to
 * the logoff destination.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.lighthouse.core.AccountFormatter
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.SystemSecurityFragmentBinding
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import com.weltevik.lighthouse.R
import ui.dialog.BottomOptionsDialog
import app.mine.di.HiltSystemSecurityFragment

class SystemSecurityFragment : HiltSystemSecurityFragment(
    R.layout.fragment_system_security
), ViewModelOwner<SystemSecurityViewModel> {

    private val binding: SystemSecurityFragmentBinding by FragmentBinding(SystemSecurityFragmentBinding::class.java)
    private val navController: NavController by lazy { findNavController() }

    /**
     * The view model is scoped to the host activity. Other fragments of that activity that request
     * SystemSecurityViewModel the same way, such as ThirdBindFragment, get the same instance.
     */
    override val viewModel: SystemSecurityViewModel by activityViewModels()

    private val logoffDialog: BottomOptionsDialog by lazy {
        BottomOptionsDialog.Builder().apply {
            // The first option only shows the confirmation prompt and has no click listener. The
            // second option, in a different colour, is the one that acts.
            addOption(R.string.confirm_to_logoff, 13f)
            addOption(
                R.string.logoff, 15f,
                R.color.RF8,
                onClickListener = {
                    viewModel.verifyPassword()
                }
            )
        }.build()
    }

    override fun initObserver() {
        viewModel.userRepository.userFlow.observeOnLifecycle {
            binding.mobileText.text = AccountFormatter.formatPhone(it.account)
        }

        viewModel.verifyResultFlow.observeOnLifecycle {
            // Any emitted value triggers navigation, because the value itself is not inspected.
            navController.navigate(R.id.toLogoff)
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }
        binding.changePasswordButton.setOnClickListener {
            navController.navigate(R.id.toChangePassword)
        }
        binding.changeMobileView.setOnClickListener {
            navController.navigate(R.id.toChangeMobile)
        }
        binding.thirdBindButton.setOnClickListener {
            navController.navigate(R.id.toThirdBind)
        }
        binding.logoffButton.setOnClickListener {
            logoffDialog.show(
                parentFragmentManager,
                "logoutDialog"
            )
        }
    }

}
