package room.coroutines

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Coroutine block that hands the callable's result or failure to the waiting continuation
internal fun Callable<Any?>.runCallable(continuation: CancellableContinuation<Any?>): suspend CoroutineScope.() -> Unit = {
    try {
        // Exceptions from call() go to the continuation instead of failing the launching
        // coroutine.
        continuation.resume(call())
    } catch (t: Throwable) {
        continuation.resumeWithException(t)
    }
}
