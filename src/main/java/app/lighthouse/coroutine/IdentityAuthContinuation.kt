/*
 * Maps the team state of a successful authentication response to events: 3 emits a message and
 * later Failed, 2 emits Idle, 1 emits Loading, and anything else posts a login-required event.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.splash.AuthEntity
import com.pelvidex.lighthouse.viewmodel.IdentityViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.delay

suspend fun identityAuth(viewModel: IdentityViewModel, it: Resource.Success<*>) {
    viewModel.run {
        // Null data or a null teamState falls to the last branch.
        val teamState = (it.data as AuthEntity?)?.teamState
        if (teamState == 3) {
            uploadMessageChannel.emit(appContext.getString(R.string.auth_success_and_home))
            // Only this branch falls through to the final emit, 1500 ms later.
            delay(1500)
        } else if (teamState == 2) {
            toastChannel.emit(AuthEvent.Idle)
            return@run
        } else if (teamState == 1) {
            toastChannel.emit(AuthEvent.Loading)
            return@run
        } else {
            EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(true), 0L)
            return@run
        }
        toastChannel.emit(AuthEvent.Failed)
    }
}
