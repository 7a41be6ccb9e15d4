/*
 * Registers a device code with the server: devCode and a fixed clientType of ANDROID go into a
 * fresh map, which the model encodes and posts.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class BindDeviceTokenFlow(private val devCode: String, private val model: UserCenterModel) {

    suspend operator fun invoke(): ApiResponse<Any> {
        val map = hashMapOf<String, Any>()
        map["devCode"] = devCode
        map["clientType"] = "ANDROID"
        val requestBody = model.buildRequestBody(map)
        return model.api.createUmengDevice(requestBody)
    }

}
