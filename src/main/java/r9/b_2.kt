/*
 * Wraps another h0_2 so that each X, flush and close call runs inside the AsyncTimeout's window.
 * h() enqueues the node with the watchdog, and i() removes it and returns true if the watchdog had
 * already expired it. j() then wraps the error as an InterruptedIOException("timeout").
 */
package r9

import java.io.IOException

class b_2(
    private val timeout: AsyncTimeout,
    private val sink: h0_2
) : h0_2 {

    override fun X(source: e_2, byteCount: kotlin.Long) {
        n0_2.b(source.b, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s = source.a!!
            // Segments are summed until 65536 bytes or all remaining bytes are covered, so each
            // timed write is bounded. With 8192-byte segments and 100000 remaining, eight segments
            // give 65536.
            while (toWrite < 65536L) {
                val segmentSize: Int = s.c - s.b
                toWrite += segmentSize.toLong()
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.f!!
            }

            // Emit one write. Only this section is subject to the timeout.
            timeout.h()
            try {
                sink.X(source, toWrite)
            } catch (e: IOException) {
                // If the node had already timed out, the IOException becomes the cause of the
                // timeout exception.
                throw if (timeout.i()) timeout.j(e) else e
            } catch (e: Throwable) {
                // Calling i() here takes the node out of the queue, so the next h() does not throw
                // "Unbalanced enter/exit".
                timeout.i()
                throw e
            }
            // The write succeeded but the deadline passed during it, so the call still fails as a
            // timeout.
            if (timeout.i()) throw timeout.j(null)
            remaining -= toWrite
        }
    }

    /**
     * Uses the same enter/exit pattern around a single call.
     */
    override fun flush() {
        timeout.h()
        try {
            sink.flush()
        } catch (e: IOException) {
            throw if (timeout.i()) timeout.j(e) else e
        } catch (e: Throwable) {
            timeout.i()
            throw e
        }
        if (timeout.i()) throw timeout.j(null)
    }

    override fun close() {
        timeout.h()
        try {
            sink.close()
        } catch (e: IOException) {
            throw if (timeout.i()) timeout.j(e) else e
        } catch (e: Throwable) {
            timeout.i()
            throw e
        }
        if (timeout.i()) throw timeout.j(null)
    }

    /**
     * Returns the AsyncTimeout that guards this sink's calls.
     */
    override fun h(): k0_2 {
        return timeout
    }

    override fun toString() = "AsyncTimeout.sink($sink)"
}
