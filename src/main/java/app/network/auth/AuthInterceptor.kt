package app.network.auth

import app.util.LanguageUtils

import com.tencent.mmkv.MMKV

import d8.n_2
import d8.r_2

import f9.c0_2
import f9.g0_2
import f9.h0_2
import f9.v_2
import f9.w_2
import f9.x_2

import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap

import exchange.f_2

/**
 * Adds the stored user token and the current language to every outgoing request, rebuilding the
 * request instead of changing it.
 */
class AuthInterceptor : x_2 {

    @Throws(IOException::class)
    override fun a(chain: x_2.a_2): h0_2 {
        // With no stored token the result is null and no Authorization header is added.
        val token = MMKV.defaultMMKV().run {
            if (this.containsKey("userToken")) this.decodeString("userToken") else null
        }
        val language = LanguageUtils.acceptLanguage()
        val realChain = chain as f_2
        val original: c0_2 = realChain.f
        val url: w_2? = original.b
        val method = original.c
        val body: g0_2? = original.e
        val tags: MutableMap<Class<*>, Any> =
            if (original.f.isEmpty()) LinkedHashMap() else r_2.s(original.f)
        // Headers start from the original request, so the ones already set are kept.
        // Accept-Language is always set.
        val headers: v_2.a_2 = original.d.d().apply {
            token?.let { a("Authorization", it) }
            a("Accept-Language", language)
        }
        if (url == null) {
            throw IllegalStateException("url == null")
        }
        @Suppress("UNCHECKED_CAST")
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            n_2.a as Map<Class<*>, Any>
        } else {
            // The tags are copied into an unmodifiable map, so later changes to `tags` do not
            // reach the new request.
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return realChain.b(c0_2(url, method, headers.c(), body, immutableTags))
    }
}
