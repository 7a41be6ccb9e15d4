/*
 * Fetches the current terms for the given product ID.
 */
package app.usercenter

internal suspend fun protocolVersionFlow(productId: String, model: UserCenterModel) =
    model.api.getNowProductTerm(model.buildRequestBody(hashMapOf("productId" to productId)))
