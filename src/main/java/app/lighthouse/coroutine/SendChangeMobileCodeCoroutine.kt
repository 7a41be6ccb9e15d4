/*
 * Starts the model's countdown, then emits SendCode for the mobile.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel

suspend fun SendChangeMobileCodeCoroutine(model: ChangeMobileViewModel, mobile: String) {
    // The countdown starts before the emit, which may suspend.
    model.startCountdown()
    model.toastChannel.emit(ChangeMobileAction.SendCode(mobile))
}
