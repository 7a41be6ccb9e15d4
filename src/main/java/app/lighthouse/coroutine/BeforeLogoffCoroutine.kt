/*
 * Signals verification success by emitting true on the model's verifyResultChannel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel

suspend fun BeforeLogoffCoroutine(model: SystemSecurityViewModel) {
    model.verifyResultChannel.emit(true)
}
