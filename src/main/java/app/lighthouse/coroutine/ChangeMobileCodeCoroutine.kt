/*
 * Emits ChangeMobileAction.ValidateCode on the model's toastChannel and does nothing else.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel

suspend fun ChangeMobileCodeCoroutine(model: ChangeMobileViewModel) {
    model.toastChannel.emit(ChangeMobileAction.ValidateCode)
}
