package app.listener

import android.app.Activity
import android.view.View

/**
 * One click listener serving several screens; kind picks the branch and target must be the
 * matching type or the cast throws ClassCastException. Written from its callers: each branch holds
 * what its screen's click does.
 */
class SettingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The splash privacy dialog's "disagree": the app closes without storing consent.
            20 -> (target as Activity).finish()
        }
    }
}
