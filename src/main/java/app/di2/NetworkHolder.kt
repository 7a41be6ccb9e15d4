/*
 * Shared volatile slots for network and session objects, each null until some caller sets it.
 */
package app.di2

import app.lighthouse.coroutine.ApplicationViewModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import kotlin.coroutines.CoroutineContext

object NetworkHolder {
  @Volatile var client: OkHttpClient? = null

  @Volatile var scope: CoroutineContext? = null

  @Volatile var gson: Gson? = null

  @Volatile var session: ApplicationViewModel? = null

  /**
   * The check is case-sensitive: "POST" gives true, while "GET" and "HEAD" give false.
   */
  fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"
}
