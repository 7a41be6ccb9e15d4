/*
 * Logs in with phone and password: both go into a new map on each call, the model encodes it, and
 * passwordLogin's LoginEntity response is returned unchanged for the caller to inspect.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.login.LoginEntity

class PasswordLoginFlow(private val phone: String, private val password: String,
                        private val model: UserCenterModel) {

    suspend operator fun invoke(): ApiResponse<LoginEntity> {
        val map = hashMapOf<String, Any>()
        map["phone"] = phone
        map["password"] = password
        val requestBody = model.buildRequestBody(map)
        return model.api.passwordLogin(requestBody)
    }

}
