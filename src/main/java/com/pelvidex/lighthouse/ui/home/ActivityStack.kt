package com.pelvidex.lighthouse.ui.home

import android.app.Activity
import android.os.Bundle
import app.common.LifecycleCallbacksAdapter

/**
 * The app's live activities, so a double back on the home screen can close them all. The
 * application registers it with registerActivityLifecycleCallbacks.
 */
object ActivityStack : LifecycleCallbacksAdapter() {
    /**
     * Changed only from lifecycle callbacks, which run on the main thread.
     */
    private val activities = mutableListOf<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // Walks a copy, so that removals from onActivityDestroyed cannot change the list being
        // walked.
        activities.toList().forEach { it.finish() }
    }
}
