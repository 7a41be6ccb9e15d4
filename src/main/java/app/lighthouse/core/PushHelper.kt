package app.lighthouse.core

import android.content.Context
import app.lighthouse.coroutine.ApplicationViewModel
import com.umeng.message.PushAgent

/** Umeng push set-up, run once the user has agreed to the privacy terms. */
class PushHelper {
    companion object {
        /**
         * The application-wide view model (the one ApplicationComponent's provideAppRepository
         * gives); push-device binding runs in its scope so it outlives any screen.
         */
        lateinit var application: ApplicationViewModel

        /** Starts push for this app. */
        @JvmStatic
        fun init(context: Context) {
            PushAgent.getInstance(context).onAppStart()
        }
    }
}
