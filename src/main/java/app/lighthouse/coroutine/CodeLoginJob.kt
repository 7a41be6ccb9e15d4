/*
 * Handles a successful login response: a null payload emits an empty-token message, and any other
 * payload is saved through the view model.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.login.LoginParams
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R

/**
 * 登录页：处理登录结果，数据为空时提示
 */
class CodeLoginJob(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(success: Resource.Success<*>) {
        val data = success.data
        if (null == data) {
            viewModel.compressMessageChannel.emit(viewModel.appContext.getString(R.string.empty_token))
        } else {
            // The cast throws ClassCastException if the payload is not LoginParams.
            viewModel.saveLoginParams(data as LoginParams)
        }
    }
}
