package com.pelvidex.lighthouse.common.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStateAtLeast
import app.common.ViewModelStoreHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flow event bus: events are keyed by name (the event class name); a sticky event is also replayed
 * to the next observer of its key.
 */
class EventBus : ViewModel() {

    private val events = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEvents = HashMap<String, MutableSharedFlow<Any>>()

    private fun flowOf(key: String, sticky: Boolean): MutableSharedFlow<Any> {
        val flows = if (sticky) stickyEvents else events
        return synchronized(flows) {
            flows.getOrPut(key) { MutableSharedFlow(if (sticky) 1 else 0, Int.MAX_VALUE) }
        }
    }

    fun post(key: String, event: Any, delayMillis: Long) = emit(key, event, delayMillis, false)

    fun postDelayed(key: String, event: Any, delayMillis: Long) = post(key, event, delayMillis)

    fun postSticky(key: String, event: Any, delayMillis: Long) = emit(key, event, delayMillis, true)

    private fun emit(key: String, event: Any, delayMillis: Long, sticky: Boolean) {
        viewModelScope.launch {
            delay(delayMillis)
            flowOf(key, sticky).emit(event)
        }
    }

    private fun eventsOf(key: String) = merge(flowOf(key, false), flowOf(key, true))

    /** Collects the key's events until the calling coroutine is cancelled. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> observe(key: String, block: (T) -> Unit) {
        eventsOf(key).collect { block(it as T) }
    }

    /**
     * Delivers the key's events to [observer] on [dispatcher] while [owner] is at least [minState];
     * events arriving below it wait, and none is delivered once [owner] is destroyed.
     */
    fun <T> observeEvent(
        owner: LifecycleOwner,
        key: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        observer: (T) -> Unit
    ): Job = owner.lifecycleScope.launch {
        owner.lifecycle.whenStateAtLeast(minState) {
            @Suppress("UNCHECKED_CAST")
            eventsOf(key).collect { withContext(dispatcher) { observer(it as T) } }
        }
    }

    companion object {
        /** The process-wide bus. */
        @JvmStatic
        fun get(): EventBus = ViewModelProvider(ViewModelStoreHolder)[EventBus::class.java]

        inline fun <reified T> registerEvent(
            owner: LifecycleOwner,
            noinline handler: (T) -> Unit,
            activeState: Lifecycle.State = Lifecycle.State.STARTED
        ): Job = get().observeEvent(owner, T::class.java.name, activeState, Dispatchers.Main.immediate, handler)
    }
}
