/*
 * On a HomeEvent, replaces the task with LoginActivity and opens IdentityActivity on top of it,
 * but only when the stored firstOpen key exists and is false.
 */
package app.lighthouse.core

import android.content.Context
import android.content.Intent
import app.binding.view.withNewTask
import app.binding.view.withNewTaskClearTask
import com.pelvidex.lighthouse.common.bus.HomeEvent
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.tencent.mmkv.MMKV

class LoginRedirectHandler(private val context: Context) : (HomeEvent) -> Unit {
    override fun invoke(it: HomeEvent) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv.containsKey("firstOpen") && !mmkv.decodeBool("firstOpen")) {
            // Both intents start together, so LoginActivity sits beneath IdentityActivity in the
            // new task.
            context.startActivities(
                arrayOf(
                    Intent(context, LoginActivity::class.java).withNewTaskClearTask(),
                    Intent(context, IdentityActivity::class.java).withNewTask()
                )
            )
        }
    }
}
