package app.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects the flow while [owner] is at least started; collection ends with the owner. */
fun <T> Flow<T>.observeOnLifecycle(owner: LifecycleOwner, block: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launchWhenStarted { collect(block) }

/**
 * Receiver-first form of the extension above. The returned Job can end collection before the owner
 * is destroyed.
 */
fun <T> LifecycleOwner.observeOnLifecycle(flow: Flow<T>, block: suspend (T) -> Unit): Job =
    flow.observeOnLifecycle(this, block)
