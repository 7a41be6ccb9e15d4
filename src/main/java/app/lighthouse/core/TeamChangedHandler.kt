package app.lighthouse.core

import android.content.Context
import android.content.Intent
import app.binding.view.withNewTaskClearTask
import com.pelvidex.lighthouse.common.bus.TeamChangedEvent
import com.pelvidex.lighthouse.ui.home.HomeActivity
import com.tencent.mmkv.MMKV

/** After a join, a switch, or skipping past a created team: the user is fetched again and Home opens on the current team. */
class TeamChangedHandler(private val context: Context) : (TeamChangedEvent) -> Unit {
    override fun invoke(it: TeamChangedEvent) {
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
