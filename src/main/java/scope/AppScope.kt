package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Coroutine scopes that live as long as the app, on the main thread. */
object AppScope {
    private val scope = createScope()

    fun get(): CoroutineScope = scope

    /**
     * SupervisorJob means one failing child does not cancel the others; each call makes a new,
     * separate scope.
     */
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
