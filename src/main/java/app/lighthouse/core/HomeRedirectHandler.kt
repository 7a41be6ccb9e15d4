/*
 * On a LoginEvent, opens HomeActivity as the root of a fresh task.
 */
package app.lighthouse.core

import android.content.Context
import android.content.Intent
import app.binding.view.withNewTaskClearTask
import com.pelvidex.lighthouse.common.bus.LoginEvent
import com.pelvidex.lighthouse.ui.home.HomeActivity
import com.tencent.mmkv.MMKV

class HomeRedirectHandler(private val context: Context) : (LoginEvent) -> Unit {
    override fun invoke(it: LoginEvent) {
        val mmkv = MMKV.defaultMMKV()
        // Acts only when the firstOpen key exists and holds false; otherwise the event is ignored.
        if (mmkv.containsKey("firstOpen") && !mmkv.decodeBool("firstOpen")) {
            context.startActivity(Intent(context, HomeActivity::class.java).withNewTaskClearTask())
        }
    }
}
