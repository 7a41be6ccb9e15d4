/*
 * Publishes a successful response's data, cast to a nullable login entity, to the browser view
 * model's login state.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.login.LoginEntity

internal suspend fun BrowserViewModel.onTokenSave(success: Resource.Success<*>) {
    loginState.emit(success.data as LoginEntity?)
}
