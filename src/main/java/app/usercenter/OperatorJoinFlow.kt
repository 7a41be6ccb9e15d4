/*
 * Adds one partner relation. invoke builds a single-entry partner list from Gson objects, wraps it
 * together with relationId through the client's buildRequestBody, and posts it to addPartner.
 */
package app.usercenter

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.pelvidex.lighthouse.entity.ApiResponse

class OperatorJoinFlow(
    private val relationId: String,
    private val client: PartnerApiClient,
    private val partnerRelationId: String?,
    private val partnerType: Int,
) {
    suspend operator fun invoke(): ApiResponse<Any?> {
        val partnerDtoList = JsonObject().apply {
            // A null partnerRelationId is sent as an explicit JSON null instead of being left out.
            add("partnerRelationId", if (partnerRelationId == null) JsonNull.INSTANCE else JsonPrimitive(partnerRelationId))
            add("partnerType", JsonPrimitive(partnerType))
        }.let { listOf(it) }
        val body = client.buildRequestBody(hashMapOf<String, Any?>("relationId" to relationId, "ysmPartnerDtoList" to partnerDtoList))
        return client.service.addPartner(body)
    }
}
