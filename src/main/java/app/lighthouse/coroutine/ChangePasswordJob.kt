/*
 * After a successful password change, a localized success message goes to the message channel
 * first, then NeedLoginEvent(false) is posted on the EventBus.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel
import com.weltevik.lighthouse.R
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent

internal suspend fun ChangePasswordViewModel.ChangePasswordJob() {
    // 修改成功后需要给出提示，并退出登录
    compressMessageChannel.emit(appContext.getString(R.string.change_password_successful))
    EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(false), 0L)

}
