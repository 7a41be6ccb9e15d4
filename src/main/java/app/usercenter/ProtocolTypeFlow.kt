/*
 * Fetches up to 99 products of productType 1 in a single page.
 */
package app.usercenter

internal suspend fun protocolTypeFlow(model: UserCenterModel) =
    model.api.getProductListPage(model.buildRequestBody(hashMapOf("pageSize" to 99, "productType" to 1)))
