/*
 * Gives empty bodies for five of the activity lifecycle callbacks, so a subclass such as
 * ActivityCountCallbacks only has to implement onActivityCreated and onActivityDestroyed.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class LifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

}
