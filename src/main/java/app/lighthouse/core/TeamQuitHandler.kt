package app.lighthouse.core

import android.content.Context
import android.content.Intent
import app.binding.view.withNewTaskClearTask
import com.pelvidex.lighthouse.common.bus.TeamQuitEvent
import com.pelvidex.lighthouse.ui.home.HomeActivity
import com.tencent.mmkv.MMKV

/** After leaving the current team: the user is fetched again and Home opens on the personal identity. */
class TeamQuitHandler(private val context: Context) : (TeamQuitEvent) -> Unit {
    override fun invoke(it: TeamQuitEvent) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv.containsKey("firstOpen") && !mmkv.decodeBool("firstOpen")) {
            // The app-wide user still holds the team that was left.
            PushHelper.application.fetchUserInfo()
            // The existing task is cleared, so going back from Home does not return to the member
            // list of that team.
            context.startActivity(Intent(context, HomeActivity::class.java).withNewTaskClearTask())
        }
    }
}
