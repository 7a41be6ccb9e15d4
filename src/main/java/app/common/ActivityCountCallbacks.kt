/*
 * Counts live activities by incrementing QrCodeUtils' shared counter on each activity creation and
 * decrementing it on each destruction.
 */
package app.common

import android.app.Activity
import android.os.Bundle

class ActivityCountCallbacks : LifecycleCallbacksAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        QrCodeUtils.incActivityCount()
    }

    override fun onActivityDestroyed(activity: Activity) {
        QrCodeUtils.decActivityCount()
    }
}
