/*
 * Copies bytes from the upstream's buffer, starting at its own offset pos, into a sink without
 * consuming them from upstream. It keeps a snapshot of buffer.a and its b so that F can refuse to
 * run once the upstream has been read, which would shift what pos points at.
 */
package r9

import java.io.IOException
import kotlin.math.min

/** A source that reads ahead from `upstream` through its buffer without consuming it. */

class PeekSource(
    private val upstream: h_2
) : j0_2 {
    private val buffer: e_2 = upstream.f()
    private var expectedSegment: e0_2? = buffer.a
    private var expectedPos: Int = expectedSegment?.b ?: -1
    private var closed: Boolean = false
    private var pos: kotlin.Long = 0L

    @Throws(IOException::class)
    override fun F(sink: e_2, byteCount: kotlin.Long): kotlin.Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed".toString() }
        // The snapshot must still match buffer.a and its b. Any change means upstream was
        // consumed, so pos is no longer meaningful.
        check(
            (null == expectedSegment)
                    || (expectedSegment === buffer.a
                    && expectedPos === buffer.a!!.b)
        ) {
            ("Peek source is invalid because upstream source was used".toString())
        }
        if (byteCount == 0L) return 0L
        // If upstream.y(pos + 1) fails, F reports -1 and leaves pos unchanged.
        if (!upstream.y(pos + 1)) return -1L
        // When the buffer was empty at construction, the snapshot is taken once data arrives so
        // that later calls can check it.
        if (expectedSegment == null && buffer.a != null) {
            expectedSegment = buffer.a
            expectedPos = buffer.a!!.b
        }
        // For example, with buffer.b = 100, pos = 40 and byteCount = 8192, 60 bytes are copied and
        // pos becomes 100.
        val toCopy = min(byteCount, buffer.b - pos)
        buffer.b(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun h() = upstream.h()
    override fun close() {
        // Only this reader is closed; upstream stays open.
        closed = true
    }
}
