/*
 * Checks that an observer registered on an activity receives only events posted under its own key
 * while the activity lives, and none once the activity is destroyed. Each post is followed by
 * idling the main looper, so delivery has run before anything is asserted.
 */
package com.pelvidex.lighthouse.common.bus

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    @Test
    fun eventsReachALiveObserverButNotADestroyedOne() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val received = mutableListOf<TeamChangedEvent>()
        // Keyed by TeamChangedEvent's class name, so only posts under that exact key reach this
        // observer.
        EventBus.get().observeEvent<TeamChangedEvent>(
            controller.get(), TeamChangedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate
        ) { received += it }
        shadowOf(Looper.getMainLooper()).idle()

        EventBus.get().post(TeamChangedEvent::class.java.name, TeamChangedEvent(true), 0L)
        // A different key: it must not be counted among the received events.
        EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        // One event: the TeamChangedEvent, not the NeedLoginEvent.
        assertEquals(1, received.size)

        controller.pause().stop().destroy()
        EventBus.get().post(TeamChangedEvent::class.java.name, TeamChangedEvent(false), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        // Still only the first event (joined = true): the one posted after destroy was not
        // delivered.
        assertEquals(listOf(true), received.map { it.joined })
    }
}
