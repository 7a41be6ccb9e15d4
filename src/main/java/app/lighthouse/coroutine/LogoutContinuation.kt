/*
 * Posts a NeedLoginEvent with default arguments on the event bus, keyed by its class name.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent

fun logout() {
    EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
}
