/*
 * Supplies one process-wide ViewModelStore, so ViewModels taken from it outlive any single
 * activity or fragment.
 */
package app.common

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelStoreHolder : ViewModelStoreOwner {

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store
}
