/*
 * On a NeedLoginEvent, logs the user out. It starts a server request to unbind this device's push
 * registration, clears the stored user id, token and web storage, then restarts at LoginActivity.
 * All of this is skipped unless firstOpen exists and is false.
 */
package app.lighthouse.core

import android.content.Context
import android.content.Intent
import android.webkit.WebStorage
import androidx.lifecycle.viewModelScope
import app.binding.view.withFlag
import app.binding.view.withNewTaskClearTask
import app.camera.quirk.AppContext
import app.lighthouse.coroutine.ApplicationViewModel
import app.usercenter.UnbindDeviceTokenFlow
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import kotlinx.coroutines.flow.launchIn

class LogoutHandler(private val context: Context) : (NeedLoginEvent) -> Unit {
    override fun invoke(it: NeedLoginEvent) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv.containsKey("firstOpen") && !mmkv.decodeBool("firstOpen")) {
            // Unbind this device's push registration from the stored user.
            val registrationId = PushAgent.getInstance(AppContext.getApplication()).registrationId
            // With no push registration id, or no stored userId, no unbind request is sent, but
            // the local logout below still runs.
            if (registrationId != null) {
                val viewModel: ApplicationViewModel = PushHelper.application
                val userMmkv = MMKV.defaultMMKV()
                // The userId is read here and handed to the flow before it is removed below, so
                // the request still carries it.
                val userId = if (userMmkv.containsKey("userId")) userMmkv.decodeString("userId") else null
                if (userId != null) {
                    val repository = viewModel.repository
                    // Launched in the application view model's scope without waiting for it, so
                    // the request can continue after this handler returns and the activity
                    // changes.
                    viewModel.transformResource(
                        repository.dataFlow { UnbindDeviceTokenFlow(registrationId, userId, repository)() }
                    ).launchIn(viewModel.viewModelScope)
                }
            }
            // These removals run right away, not after the unbind request finishes.
            MMKV.defaultMMKV().removeValueForKey("userId")
            MMKV.defaultMMKV().removeValueForKey("userToken")
            WebStorage.getInstance().deleteAllData()
            context.startActivity(Intent(context, LoginActivity::class.java).withNewTaskClearTask().withFlag())
        }
    }
}
