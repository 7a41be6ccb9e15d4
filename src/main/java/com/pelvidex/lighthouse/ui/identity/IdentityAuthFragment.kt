/*
 * Asks the shared IdentityViewModel for this app's team binding when the screen first resumes. It
 * then routes on the resulting event: Idle opens the team list, Loading opens the create screen,
 * and every other event is left alone.
 */
package com.pelvidex.lighthouse.ui.identity

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.identity.IdentityAuthFragmentBase
import app.lighthouse.coroutine.AuthEvent
import com.pelvidex.lighthouse.viewmodel.IdentityViewModel
import com.weltevik.lighthouse.R

/**
 * 身份认证：查询当前应用绑定团队的状态，据此进入团队列表或创建团队页（已绑定则由宿主进入首页）
 */
class IdentityAuthFragment : IdentityAuthFragmentBase(R.layout.fragment_identity_auth), ViewModelOwner<IdentityViewModel> {

    override val viewModel by activityViewModels<IdentityViewModel>()

    override fun initObserver() {
        viewModel.toastEvents.observeOnLifecycle {
            when (it) {
                // Teams exist but none is chosen for this app.
                AuthEvent.Idle -> findNavController().navigate(R.id.toTeamList)
                // No team yet: create, join or use the personal identity.
                AuthEvent.Loading -> findNavController().navigate(R.id.toCreate)
                else -> {}
            }
        }
    }

    override fun onFirstResume() {
        // The result of this call arrives through toastEvents in initObserver.
        viewModel.identityAuth()
    }
}
