/*
 * Adds headers to each request that passes through this OkHttp interceptor and then hands the
 * rebuilt request down the chain. The Accept-Language header comes from LanguageUtil. The
 * Authorization header is added only when the default MMKV instance holds a "userToken" entry.
 */
package app.network.auth

import util.LanguageUtil

import com.tencent.mmkv.MMKV

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException

class AuthInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = MMKV.defaultMMKV().run {
            if (this.containsKey("userToken")) this.decodeString("userToken") else null
        }
        val language = LanguageUtil.acceptLanguage()
        val request = chain.request().newBuilder().apply {
            // With no stored token the Authorization header is left out entirely.
            token?.let { addHeader("Authorization", it) }
            addHeader("Accept-Language", language)
        }.build()
        return chain.proceed(request)
    }
}
