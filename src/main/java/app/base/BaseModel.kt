/*
 * Helpers for models that call a remote API: they build JSON request bodies and wrap calls that
 * return ApiResponse. Both dataFlow and dataRetry turn a non-success response into an ApiException
 * unless retryYesDot accepts its code. Both retry only on ApiException codes 14 or 22.
 */
package app.base

import app.remote.base.ApiException
import app.remote.jsonMediaType
import com.google.gson.Gson
import com.pelvidex.lighthouse.entity.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.CoroutineContext

abstract class BaseModel(val gson: Gson, private val dispatcher: CoroutineContext) {
    fun buildRequestBody(map: HashMap<String, in String>): RequestBody {
        // Mutates the caller's map; an existing appId is kept.
        if (!map.containsKey("appId"))
            map["appId"] = "103"


        return gson.toJson(map).toRequestBody(jsonMediaType)
    }

    fun <T> dataFlow(
        retryYesDot: ((code: Int) -> Boolean)? = null,
        fetchData: suspend () -> ApiResponse<T>
    ): Flow<ApiResponse<T>> {
        // retryWhen re-runs the whole flow, including fetchData, while attempt < 2, so there are
        // up to three calls; e.g. codes 14, 14, 14 give two retries, and the third exception
        // propagates.
        return flow {
            val res = fetchData()
            // With a null retryYesDot only successful responses are emitted.
            if (res.isSuccess() || retryYesDot?.let { it(res.code) } == true)
                emit(res)
            else {
                throw ApiException(res.code, res.msg)
            }
        }.flowOn(dispatcher)
            .retryWhen { e, attempt ->
                attempt < 2 && e is ApiException && (e.code == 14 || e.code == 22)
            }
    }

    suspend fun <T> dataRetry(
        retryYesDot: ((code: Int) -> Boolean)? = null,
        data: suspend () -> ApiResponse<T>
    ): T? {
        // retry catches only thrown exceptions, so a non-success response returned normally is not
        // retried here. times = 1 allows at most two calls.
        val res = retry(data, 1)
        return if (res.isSuccess() || retryYesDot?.let { it(res.code) } == true)
            // May be null even on success.
            res.data
        else throw ApiException(res.code, res.msg)
    }

    suspend fun <T> retry(data: suspend () -> ApiResponse<T>, times: Int): ApiResponse<T> {
        return try {
            data()
        } catch (e: Exception) {
            // e.g. times = 1: a first exception with code 22 calls retry(data, 0), and a second
            // one is rethrown.
            if (times > 0 && e is ApiException && (e.code == 14 || e.code == 22)) {
                retry(data, times - 1)
            } else {
                throw e
            }
        }
    }


}
