/*
 * Wraps UserCenterApi calls for password, SMS code and team requests as flows of ApiResponse. Each
 * method fills a map with request fields and passes it through the inherited buildRequestBody. It
 * then hands the API call to the inherited dataFlow. The constructor forwards the Gson instance
 * and coroutine context to BaseModel and keeps the api. The package's top-level flow functions
 * reach that api and buildRequestBody through a model instance.
 */
package app.usercenter

import app.base.BaseModel
import com.google.gson.Gson
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.identity.TeamListEntity
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class UserCenterModel : BaseModel {

    val api: UserCenterApi

    constructor(api: UserCenterApi, gsonConfiguration: Gson, dispatcher: CoroutineContext) :
            super(gsonConfiguration, dispatcher) {
        this.api = api
    }

    fun resetPasswordFlow(phone: String, psw: String, sign: String): Flow<ApiResponse<Any?>> {
        return dataFlow {
            api.forgetPassword(buildRequestBody(
                hashMapOf<String, String>().also {
                    it["phone"] = phone
                    it["newPassWord"] = psw
                    // The sign argument is sent under the key token, beside newPassWord.
                    it["token"] = sign
                }
            ))
        }
    }

    fun getPhoneFlow(psw: String, code: String, type: Int): Flow<ApiResponse<Any?>> {
        return dataFlow {
            chooseTeamFlow(
            psw,
            null,
            this@UserCenterModel
            )
        }
    }

    // 发送验证码
    fun sendMobileCodeFlow(phone: String, type: Int): Flow<ApiResponse<Any?>> {
        // Besides the call, dataFlow receives a predicate that is true only for codes 101001 and
        // 101002.
        return dataFlow({ it == 101001 || it == 101002 }, {
            api.sendSecVerifyCode(
                buildRequestBody(
                    hashMapOf<String, String>().also {
                        it["phone"] = phone
                        // smsType is sent as the decimal string of type, so 2 becomes "2".
                        it["smsType"] = type.toString()
                    }
                )
            )
        })
    }

    // 校验验证码
    fun verifyMobileCodeFlow(phone: String, code: String, type: Int): Flow<ApiResponse<String>> {
        return dataFlow {
            api.checkSmsVerifyCode(
                buildRequestBody(
                    hashMapOf<String, String>().also {
                        it["phone"] = phone
                        it["smsCode"] = code
                        it["smsType"] = type.toString()
                    }
                )
            )
        }
    }

    fun teamListFlow(userId: String): Flow<ApiResponse<TeamListEntity?>> {
        return dataFlow {
            // Only userId is sent, and the response body is typed as a nullable TeamListEntity.
            api.getMyMessage(buildRequestBody(
                hashMapOf("userId" to userId)
            ))
        }
    }
}
