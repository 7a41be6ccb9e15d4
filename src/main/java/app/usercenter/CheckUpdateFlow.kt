/*
 * Asks the server for the latest app version. invoke puts the fixed product type and product name
 * codes and the given detailVersionCode into a body built by the model, then returns the
 * getLatestVersion response unchanged.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.splash.UpdateEntity

class CheckUpdateFlow(
    private val detailVersionCode: String,
    private val model: UserCenterModel,
) {
    companion object {
        private const val PRODUCT_TYPE_ANDROID = 3
        private const val PRODUCT_NAME_PHONE = 5
    }

    suspend operator fun invoke(): ApiResponse<UpdateEntity> {
        val body = model.buildRequestBody(
            hashMapOf<String, Any?>(
                "productType" to PRODUCT_TYPE_ANDROID,
                "productName" to PRODUCT_NAME_PHONE,
                "detailVersionCode" to detailVersionCode,
            ),
        )
        return model.api.getLatestVersion(body)
    }
}
