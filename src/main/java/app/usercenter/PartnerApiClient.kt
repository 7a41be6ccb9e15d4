/*
 * Pairs PartnerService with BaseModel, whose buildRequestBody OperatorJoinFlow uses to form its
 * request.
 */
package app.usercenter

import app.base.BaseModel
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext

class PartnerApiClient(
    val service: PartnerService,
    gson: Gson,
    context: CoroutineContext,
) : BaseModel(gson, context)
