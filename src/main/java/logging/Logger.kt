package logging

import android.util.Log

/** The app's log lines, under one tag. */
object Logger {
    /**
     * All three levels share this tag, so filtering logcat by it shows every line.
     */
    private const val TAG = "Lighthouse"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logv(message: String) {
        Log.v(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }
}
