/*
 * Coroutine context element that carries no data and is found in a context through its companion
 * Key.
 */
package room.coroutines

import kotlin.coroutines.CoroutineContext

class RoomContext : CoroutineContext.Element {
    override val key: CoroutineContext.Key<RoomContext>
        get() = Key

    companion object Key : CoroutineContext.Key<RoomContext>
}
