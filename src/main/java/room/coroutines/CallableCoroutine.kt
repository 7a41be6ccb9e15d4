package room.coroutines

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Callable

// Coroutine block that runs the callable and returns its result
internal fun Callable<Any?>.callCallable(): suspend CoroutineScope.() -> Any? = {
    call()
}
