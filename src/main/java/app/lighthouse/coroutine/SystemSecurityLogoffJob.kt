package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import event.EventBus
import event.NeedLoginEvent
import app.remote.base.Resource

/**
 * 注销账户后发送标记需要重新登录的事件
 */
private suspend fun SystemSecurityViewModel.SystemSecurityLogoffJob(
    result: Resource.Success<String>
) {
    // The message key is shown before the re-login event is posted.
    compressMessageChannel.emit(result.key)
    // After logoff the session is gone, so a re-login event is posted.
    EventBus.getInstance().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
}
