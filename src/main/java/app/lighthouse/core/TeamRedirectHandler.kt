package app.lighthouse.core

import android.content.Context
import android.content.Intent
import app.binding.view.withNewTaskClearTask
import com.pelvidex.lighthouse.ui.home.HomeActivity
import com.tencent.mmkv.MMKV

/**
 * After a team change (a join, a switch, skipping past a created team) or leaving the current team: the user is
 * fetched again and Home opens on the current team, or on the personal identity after leaving.
 */
class TeamRedirectHandler(private val context: Context) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv.containsKey("firstOpen") && !mmkv.decodeBool("firstOpen")) {
            // The app-wide user holds the team that was current before; every screen reads it.
            PushHelper.application.fetchUserInfo()
            // The existing task is cleared, so going back from Home does not return to the team
            // screens.
            context.startActivity(Intent(context, HomeActivity::class.java).withNewTaskClearTask())
        }
    }
}
