package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel
import app.usercenter.TeamErrorFilter
import app.usercenter.wechatTempTokenFlow
import kotlinx.coroutines.flow.Flow

fun isMobileBindableCoroutine(
    it: ApiResponse<String>,
    model: WechatRegisterViewModel,
    mobile: String
): Flow<ApiResponse<String>> {
    // The response payload may be missing. It is passed through unchanged to the temp-token step.
    val data = it.data
    // TeamErrorFilter lets 101011 (registered, bind directly) through as a result of the temp-token
    // step.
    return model.repository.dataFlow(TeamErrorFilter) {
        wechatTempTokenFlow(model.repository, mobile, data)
    }
}
