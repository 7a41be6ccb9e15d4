/*
 * Routes a successful password-login response by its code. Code 101001 forwards the account to
 * mobileCodeChannel, code 1 saves the returned parameters, and any other code shows the
 * empty-token message.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.login.LoginParams
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R

internal class PasswordLoginContinuation(
    private val viewModel: LoginViewModel,
    private val account: String,
) {

    suspend fun run(result: Resource.Success<out LoginParams>) {
        when (result.code) {
            101001 -> viewModel.mobileCodeChannel.emit(account)
            1 -> {
                val params = result.data
                // Code 1 with null data gets the same message as an unknown code.
                if (params != null) {
                    viewModel.saveLoginParams(params)
                } else {
                    viewModel.compressMessageChannel.emit(
                        viewModel.appContext.getString(R.string.empty_token)
                    )
                }
            }

            else -> viewModel.compressMessageChannel.emit(
                viewModel.appContext.getString(R.string.empty_token)
            )
        }
    }
}
