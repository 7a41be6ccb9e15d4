package app.lighthouse.core

import android.content.Context
import android.util.Log
import app.lighthouse.coroutine.ApplicationViewModel
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/** Umeng push set-up, run once the user has agreed to the privacy terms. */
class PushHelper {
    /**
     * application must be assigned before anything reads it. Otherwise lateinit throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        private const val TAG = "PushHelper"

        /**
         * The application-wide view model (the one ApplicationComponent's provideAppRepository
         * gives); push-device binding runs in its scope so it outlives any screen.
         */
        lateinit var application: ApplicationViewModel

        /**
         * Starts push for this app: registers the device, whose registration id each login then
         * binds to the account.
         */
        @JvmStatic
        fun init(context: Context) {
            val pushAgent = PushAgent.getInstance(context)
            // The registration result arrives later through this callback. init returns without
            // knowing whether registration succeeded, and a failure is only logged.
            pushAgent.register(object : IUmengRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    Log.i(TAG, "registered, deviceToken $deviceToken")
                }

                override fun onFailure(errCode: String, errDesc: String) {
                    Log.e(TAG, "register failed: $errCode $errDesc")
                }
            })
            // This runs on every init call, right after registration is requested.
            pushAgent.onAppStart()
        }
    }
}
