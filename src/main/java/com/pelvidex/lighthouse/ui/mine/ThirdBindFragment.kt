/*
 * Shows and changes the WeChat binding of the account. The binding label follows
 * hasBindWechatFlow. A tap either opens an unbind confirmation or starts WeChat authorisation, and
 * the resulting code comes back as an EventBus event that is passed to bindWechat. The view model
 * is the activity-scoped SystemSecurityViewModel, and checkWechatBinding runs on the first resume
 * to load the current state.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.ThirdBindBinding
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.lighthouse.core.UiEvent
import com.pelvidex.lighthouse.common.bus.EventWrapper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mine.di.HiltThirdBindFragment
import app.lighthouse.core.DialogEventHandler
import com.pelvidex.lighthouse.common.bus.EventBus

class ThirdBindFragment : HiltThirdBindFragment(
    R.layout.fragment_third_bind
), ViewModelOwner<SystemSecurityViewModel> {

    private val binding: ThirdBindBinding by FragmentBinding(ThirdBindBinding::class.java)
    override val viewModel: SystemSecurityViewModel by activityViewModels()

    /**
     * The unbind call is attached to the negative button, which is labelled confirm. The positive
     * button, labelled cancel, has no handler here.
     */
    private val unbindDialog: MessageDialogFragment by lazy {
        MessageDialogFragment.Builder().apply {
            title = getString(R.string.unbind_wechat_title)
            message = getString(R.string.confirm_to_unbind_wechat)
            messageGravity = Gravity.CENTER

            withPositiveButton(getString(R.string.cancel))
            withNegativeButton(getString(R.string.confirm)) {
                viewModel.unbindWechat()
            }
        }.build()
    }

    override fun initObserver() {
        viewModel.hasBindWechatFlow.observeOnLifecycle {
            binding.tvWechatBindStatus.text = getString(
                if (it) R.string.has_bind else R.string.unbind
            )
        }
        // Binds WeChat with the code carried by the received event while resumed
        EventBus.registerEvent<EventWrapper<UiEvent>>(
            this,
            handler = DialogEventHandler(this) {
                // A null message is replaced by an empty string before it reaches bindWechat.
                viewModel.bindWechat(it.message ?: "")
            },
            activeState = Lifecycle.State.RESUMED
        )
    }

    override fun onFirstResume() {
        viewModel.checkWechatBinding()
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            // Clicks are throttled with a 1000 ms window and collected in lifecycleScope.
            viewBindWechat.clickFlow()
                .throttleFirst(1000)
                .onEach {
                    // Reads the binding state at the moment of the click. When bound, the unbind
                    // dialog is shown. Otherwise authorisation starts, and its result is handled
                    // by the event registration in initObserver, which only reacts while the
                    // fragment is resumed.
                    if (viewModel.hasBindWechatFlow.value) {
                        unbindDialog.show(parentFragmentManager, "unbind")
                    } else {
                        viewModel.launchWechatAuth()
                    }
                }
                .launchIn(lifecycleScope)
            titleThirdBind.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

}
