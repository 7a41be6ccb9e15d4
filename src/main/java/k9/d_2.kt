/*
 * Declares operations over an OkHttp RealConnection: writing a request, giving a Sink for its body
 * with a stated contentLength, reading a Response.Builder, and returning a response's body Source
 * and a Long for it.
 */
package k9

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

interface d_2 {
    fun h(): RealConnection

    @Throws(IOException::class)
    fun a(response: Response): Long

    @Throws(IOException::class)
    fun e(request: Request)

    @Throws(IOException::class)
    fun d(
        request: Request,
        contentLength: Long,
    ): Sink

    @Throws(IOException::class)
    fun b()

    @Throws(IOException::class)
    fun c()

    /**
     * The return type is nullable, so callers must handle a missing builder.
     */
    @Throws(IOException::class)
    fun g(expectTrailers: Boolean): Response.Builder?

    @Throws(IOException::class)
    fun f(response: Response): Source

    /**
     * cancel is the only operation here that does not declare IOException.
     */
    fun cancel()
}
