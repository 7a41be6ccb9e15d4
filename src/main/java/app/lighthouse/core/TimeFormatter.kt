package app.lighthouse.core

import android.content.Context
import com.weltevik.lighthouse.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {

    /**
     * A time in epoch milliseconds, told relative to now: under a minute "刚刚", under an hour in
     * minutes, under a day in hours, else its date.
     */
    @JvmStatic
    fun formatRelativeTime(context: Context, time: Long): String {
        val elapsed = System.currentTimeMillis() - time
        return when {
            elapsed < 60_000L -> context.getString(R.string.time_just_now)
            elapsed < 3_600_000L -> context.getString(R.string.format_minutes_ago, elapsed / 60_000L)
            elapsed < 86_400_000L -> context.getString(R.string.format_hours_ago, elapsed / 3_600_000L)
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
        }
    }
}
