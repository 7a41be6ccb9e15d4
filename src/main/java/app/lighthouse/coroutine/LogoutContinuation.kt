package app.lighthouse.coroutine

import app.lighthouse.event.EventBus
import app.lighthouse.event.NeedLoginEvent

fun logout() {
    // Posts a login-required event with no delay.
    EventBus.getDefault().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
}
