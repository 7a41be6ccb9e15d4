package com.pelvidex.lighthouse.ui.home

import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.weltevik.lighthouse.R

/**
 * Used as a plain function (MiniApplicationEntity) -> Unit, so it can be passed wherever a click
 * callback for an applet is expected.
 */
class AppletClickHandler(val homeFragment: HomeFragment) :
    (MiniApplicationEntity) -> Unit {
    override fun invoke(entity: MiniApplicationEntity) {
        val isPersonal = homeFragment.viewModel.userCenter.userInfo.value.isPersonal()

        // Personal applets cannot be opened from a personal identity
        entity.isPersonal()?.also { isPersonalApplet ->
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
        // The team is chosen for this applet first; openApplet runs in the block only after that
        // wrapped request, with the opening message shown meanwhile.
        viewModel.launchFlow(
            viewModel.wrapRequest(
                viewModel.identityRepository.chooseTeam(
                    viewModel.userCenter.userInfo.value.teamId.orEmpty(),
                    entity.appId
                )
            ),
            R.string.opening_applet,
            block = {
                viewModel.openApplet(entity)
            }
        )
    }
}
