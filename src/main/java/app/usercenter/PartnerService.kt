/*
 * Retrofit interface with one suspending POST that adds a partner relation from a prepared request
 * body.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PartnerService {
    // 新增合作方关系
    @POST("ysmPartner/addPartnerV2")
    suspend fun addPartner(
        @Body body: RequestBody,
    ): ApiResponse<Any?>
}
