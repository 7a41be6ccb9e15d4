package app.usercenter

/**
 * Looks up the current term for this one product id.
 */
internal suspend fun protocolVersionFlow(productId: String, model: UserCenterModel): Any? {
    return model.api.getNowProductTerm(model.buildRequestBody(hashMapOf("productId" to productId)))
}
