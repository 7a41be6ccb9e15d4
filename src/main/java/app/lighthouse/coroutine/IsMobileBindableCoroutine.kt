package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel
import app.usercenter.TeamErrorFilter
import app.usercenter.WechatTempTokenContinuation

suspend fun isMobileBindableCoroutine(
    it: ApiResponse<String>,
    model: WechatRegisterViewModel,
    mobile: String
): Any? {
    // The response payload may be missing. It is passed through unchanged to the temp-token step.
    val data = it.data
    // TeamErrorFilter is passed as the first argument to execute, ahead of the WeChat temp-token
    // step.
    return model.repository.execute(
        TeamErrorFilter,
        WechatTempTokenContinuation(mobile, data, model.repository)
    )
}
