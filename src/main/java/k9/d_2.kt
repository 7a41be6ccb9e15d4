package k9

import f9.c0_2
import f9.h0_2
import java.io.IOException
import r9.j0_2

/**
 * Only h and cancel are declared without IOException; callers must handle it everywhere else.
 */
interface d_2 {
    fun h(): j9.i_2

    @Throws(IOException::class)
    fun a(response: h0_2): Long

    @Throws(IOException::class)
    fun e(request: c0_2)

    @Throws(IOException::class)
    fun d(
        request: c0_2,
        contentLength: Long,
    ): r9.h0_2

    @Throws(IOException::class)
    fun b()

    @Throws(IOException::class)
    fun c()

    @Throws(IOException::class)
    fun g(expectTrailers: Boolean): h0_2.a_2?

    @Throws(IOException::class)
    fun f(response: h0_2): j0_2

    fun cancel()
}
