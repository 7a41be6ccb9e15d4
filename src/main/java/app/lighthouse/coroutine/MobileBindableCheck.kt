/*
 * Turns a successful response into one of three outcomes: an empty-data message, an immediate
 * bind-and-login, or a MobileBindRequired result sent on the toast channel.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel
import com.weltevik.lighthouse.R

/**
 * Part of [WechatRegisterViewModel.isMobileBindableAndLogin]: notifies the caller based on the Resource result.
 */
public suspend fun WechatRegisterViewModel.mobileBindableCheck(
    mobile: String,
    successResult: Resource.Success<*>,
) {
    val data = successResult.data
    if (data == null) {
        compressMessageChannel.emit(appContext.getString(R.string.empty_api_data))
    } else if (successResult.code == 101011) {
        // In both non-null branches the data is cast to String, so any other payload type throws
        // ClassCastException.
        bindMobileAndLogin(mobile, data as String)
    } else {
        toastChannel.emit(LoginResult.MobileBindRequired(mobile, data as String))
    }
}
