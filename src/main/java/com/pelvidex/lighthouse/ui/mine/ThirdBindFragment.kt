package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.databinding.FragmentThirdBindBinding
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import com.weltevik.lighthouse.R
import core.observeFlow
import ui.dialog.MessageDialogFragment
import event.ForwardEvent
import ext.clickFlow
import ext.throttleFirst
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mine.di.HiltThirdBindFragment
import app.lighthouse.core.DialogEventHandler
import utils.EventBus

class ThirdBindFragment : HiltThirdBindFragment(
    R.layout.fragment_third_bind
), ViewModelOwner<SystemSecurityViewModel> {

    private val binding: FragmentThirdBindBinding by FragmentBinding(FragmentThirdBindBinding::class.java)
    override val viewModel: SystemSecurityViewModel by activityViewModels()

    private val unbindDialog: MessageDialogFragment by lazy {
        MessageDialogFragment.Builder().apply {
            // getString needs an attached context, which holds because the lazy dialog is first
            // built from a click after the view is ready.
            title = getString(R.string.unbind_wechat_title)
            message = getString(R.string.confirm_to_unbind_wechat)
            messageGravity = Gravity.CENTER

            // The positive button only cancels; the confirming unbind sits on the negative button.
            withPositiveButton(getString(R.string.cancel))
            withNegativeButton(getString(R.string.confirm)) {
                viewModel.unbindWechat()
            }
        }.build()
    }

    override fun initObserver() {
        observeFlow(viewModel.hasBindWechatFlow) {
            binding.tvWechatBindStatus.text = getString(
                if (it) R.string.has_bind else R.string.unbind
            )
        }
        // Binds WeChat with the code carried by the received event while resumed
        EventBus.registerEvent<ForwardEvent>(
            this,
            handler = DialogEventHandler(this) {
                // A missing message becomes an empty string, so bindWechat always gets a non-null
                // code.
                viewModel.bindWechat(it.message ?: "")
            },
            activeState = Lifecycle.State.RESUMED
        )
    }

    /**
     * Checked once on the first resume rather than every resume, so returning from the WeChat flow
     * relies on the event to update the state.
     */
    override fun onFirstResume() {
        viewModel.checkWechatBinding()
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            // A 1000 ms throttle keeps rapid taps from sending several auth requests or opening
            // the dialog twice.
            viewBindWechat.clickFlow()
                .throttleFirst(1000)
                .onEach {
                    // The current value decides the action: already bound opens the unbind prompt,
                    // otherwise the WeChat authorization starts.
                    if (viewModel.hasBindWechatFlow.value) {
                        unbindDialog.show(parentFragmentManager, "unbind")
                    } else {
                        viewModel.sendAuthVerifyCode()
                    }
                }
                .launchIn(lifecycleScope)
            titleThirdBind.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

}
