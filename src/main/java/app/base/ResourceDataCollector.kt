/*
 * Routes each Resource state to a handler: Loading emits a message on the owner's
 * uploadMessageChannel, Error goes to the failure callback, and Empty runs the empty callback and
 * then emits null on that channel. The nested helpers each carry out one branch and are built
 * fresh for each item.
 */
package app.base

import androidx.annotation.StringRes
import app.remote.base.Resource

class ResourceDataCollector {
    private val resId: Int
    private val owner: BaseViewModel
    private val onSuccess: suspend (Resource.Success<Any>) -> Unit
    private val onFailure: suspend (Resource.Error<Any>) -> Unit
    private val onEmpty: suspend () -> Unit

    constructor(
        onSuccess: suspend (Resource.Success<Any>) -> Unit,
        @StringRes resId: Int,
        owner: BaseViewModel,
        onFailure: suspend (Resource.Error<Any>) -> Unit,
        onEmpty: suspend () -> Unit
    ) {
        this.resId = resId
        this.owner = owner
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        this.onEmpty = onEmpty
    }

    class ResourceStringLoader(private val owner: BaseViewModel, private val resId: Int) {
        suspend operator fun invoke() {
            // A resId of 0 means no message, so null is emitted instead of calling getString.
            val msg = if (resId != 0) {
                owner.appContext.getString(resId)
            } else null
            owner.uploadMessageChannel.emit(msg)
        }
    }

    class ResourceItemCollector(private val onFailure: suspend (Resource.Error<Any>) -> Unit) {
        suspend operator fun invoke(item: Resource.Error<Any>) {
            onFailure(item)
        }
    }

    class ResourceFinalizer(private val onEmpty: suspend () -> Unit, private val owner: BaseViewModel) {
        suspend operator fun invoke() {
            onEmpty()
            // Emitted only after onEmpty returns, so the null follows any work the callback does.
            owner.uploadMessageChannel.emit(null)
        }
    }

    suspend operator fun invoke(item: Resource<Any>) {
        when (item) {
            is Resource.Loading -> {
                ResourceStringLoader(owner, resId).invoke()
            }

            is Resource.Error -> {
                ResourceItemCollector(onFailure).invoke(item)
            }

            is Resource.Empty -> {
                ResourceFinalizer(onEmpty, owner).invoke()
            }

            else -> {}
        }
        // Runs for every item after the branch, including Loading, Error, Empty and other
        // subtypes; what it does with the callback is up to Resource.
        item.onSuccess(onSuccess)
    }
}
