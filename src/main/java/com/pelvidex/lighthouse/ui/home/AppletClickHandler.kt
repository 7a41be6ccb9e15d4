package com.pelvidex.lighthouse.ui.home

import com.hjq.toast.ToastUtils
import app.lighthouse.coroutine.changeTeamIdentity
import app.usercenter.chooseTeamFlow
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.weltevik.lighthouse.R

/**
 * Used as a plain function (MiniApplicationEntity) -> Unit, so it can be passed wherever a click
 * callback for an applet is expected.
 */
class AppletClickHandler(val homeFragment: HomeFragment) :
    (MiniApplicationEntity) -> Unit {
    override fun invoke(entity: MiniApplicationEntity) {
        val isPersonal = homeFragment.viewModel.userRepository.userFlow.value.isPersonal

        // Personal applets cannot be opened from a personal identity
        entity.isPersonal?.also { isPersonalApplet ->
            when {
                // A flag value of 2 on the applet, combined with a personal user identity, blocks
                // opening with a toast; any other value or a null flag falls through.
                isPersonalApplet == 2 -> {
                    if (isPersonal) {
                        ToastUtils.show(homeFragment.getString(R.string.applet_deny))
                        return
                    }
                }
            }
        }

        val viewModel = homeFragment.viewModel
        // The team is chosen for this applet first; the applet opens only after that request,
        // with the opening message shown meanwhile.
        with(viewModel) {
            transformResource(identityRepository.dataFlow {
                chooseTeamFlow(userRepository.userFlow.value.teamId.orEmpty(), entity.appId, identityRepository)
            }).launchFlow(R.string.opening_applet) {
                changeTeamIdentity(entity)
            }
        }
    }
}
