/*
 * Stores the userId and token from a successful login response in default MMKV storage, then emits
 * a mobile event with the entered number. A null response emits an empty-token message instead and
 * stores nothing.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.login.LoginParams
import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R

internal suspend fun RegisterViewModel.register(mobile: String,success: Resource.Success<*>) {
    val data = success.data as LoginParams?
    if (data == null) {
        compressMessageChannel.emit(appContext.getString(R.string.empty_token))
        return
    }
    val userId = data.userId
    MMKV.defaultMMKV().let {
        // A null or blank value deletes the key, so no earlier value stays stored alongside the
        // new login.
        if (userId == null || userId.isBlank()) {
            it.removeValueForKey("userId")
        } else {
            it.encode("userId", userId)
        }
    }
    val userToken = data.token
    MMKV.defaultMMKV().let {
        if (userToken == null || userToken.isBlank()) {
            it.removeValueForKey("userToken")
        } else {
            it.encode("userToken", userToken)
        }
    }
    toastChannel.emit(AuthEvent.MobileEvent(mobile))
}
