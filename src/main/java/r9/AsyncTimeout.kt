package r9

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.math.min
import okio.Timeout

/**
 * All pending nodes share one static queue sorted by timeoutAt and guarded by the class lock. Each
 * h must be followed by exactly one i.
 */
open class AsyncTimeout : Timeout() {
    /** True if this node is currently in the queue.  */
    private var inQueue: Boolean = false

    /** The next node in the linked list.  */
    private var next: AsyncTimeout? = null

    /** If scheduled, this is the time that the watchdog should time this out.  */
    private var timeoutAt: Long = 0

    fun h() {
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        if (timeoutNanos == 0L && !hasDeadline) {
            return  // No timeout and no deadline? Don't bother with the queue.
        }
        synchronized(AsyncTimeout::class.java) {
            // Calling h twice without i in between throws.
            if (inQueue) throw IllegalStateException("Unbalanced enter/exit")
            inQueue = true
            // head is a sentinel. After the watchdog exits, head is null again, so the next h
            // creates a new head and starts a new watchdog.
            if (head == null) {
                head = AsyncTimeout()
                WatchdogThread().start()
            }
            val startNanos = System.nanoTime()
            timeoutAt = if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline.
                startNanos + min(timeoutNanos, deadlineNanoTime() - startNanos)
            } else if (timeoutNanos != 0L) {
                // Example: timeout 5 s and deadline 2 s away gives timeoutAt = start + 2 s.
                startNanos + timeoutNanos
            } else if (hasDeadline) {
                deadlineNanoTime()
            } else {
                throw AssertionError()
            }
            // Nodes are compared by their distance from startNanos, not by absolute timeoutAt. A
            // difference of nanoTime values stays correct even when nanoTime wraps.
            val remainingNanos = timeoutAt - startNanos

            // Insert the node in sorted order.
            var prev = head!!
            while (true) {
                // The strict < puts a new node after existing nodes with an equal timeout.
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - startNanos) {
                    next = prev.next
                    prev.next = this
                    if (prev === head) {
                        (AsyncTimeout::class.java as java.lang.Object).notify() // Wake up the watchdog when inserting at the front.
                    }
                    break
                }
                prev = prev.next!!
            }
        }
    }


    /**
     * Returns true if the timeout occurred.
     */
    fun i(): Boolean {
        synchronized(AsyncTimeout::class.java) {
            // false when the node was never queued (no timeout and no deadline) or has already
            // exited.
            if (!inQueue) return false
            inQueue = false

            // Remove the node from the linked list.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    next = null
                    return false
                }
                prev = prev.next
            }

            // The node wasn't found in the linked list: it must have timed out.
            return true
        }
    }

    open fun j(e: IOException?): IOException {
        val ioe = InterruptedIOException("timeout")
        if (e != null) {
            ioe.initCause(e)
        }
        return ioe
    }

    /**
     * Runs on the watchdog thread outside the lock. A slow override delays every later timeout.
     */
    open fun k() {}

    /**
     * Controls the life cycle of the watchdog thread.
     */
    private class WatchdogThread : Thread("Okio Watchdog") {
        init {
            // Daemon, so a pending timeout never keeps the JVM alive.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    var timedOut: AsyncTimeout? = null
                    synchronized(AsyncTimeout::class.java) {
                        // head means the queue stayed idle, null means check again, and any other
                        // value is a node already removed from the queue.
                        timedOut = awaitTimeout()

                        // The queue is completely empty. Let this thread exit and let another watchdog thread
                        // get created on the next call to [h].
                        if (timedOut === head) {
                            // Cleared under the lock so the next h starts a fresh watchdog.
                            head = null
                            return
                        }
                    }

                    // Didn't find a node to interrupt. Try again.
                    if (timedOut == null) continue

                    // Close the timed out node, if one was found.
                    timedOut?.k()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    companion object {
        /** Duration for an AsyncTimeout to be parked before it is terminated.  */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        /**
         * 60 s = 60,000 ms = 60,000,000,000 ns.
         */
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. This class synchronizes on AsyncTimeout.class. This lock guards the queue.
         *
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next
         * node to time out, or null if the queue is empty. The head is null until the watchdog thread
         * is started.
         */
        private var head: AsyncTimeout? = null

        /**
         * Must be called holding the class lock. wait releases the lock while blocked.
         */
        @Throws(InterruptedException::class)
        private fun awaitTimeout(): AsyncTimeout? {
            // Get the next eligible node.
            var node = head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                val startNanos = System.nanoTime()
                (AsyncTimeout::class.java as java.lang.Object).wait(IDLE_TIMEOUT_MILLIS)
                // Both the empty queue and the full elapsed time are required, so an early wakeup
                // does not end the thread.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            // Example: 2,500,000 ns is waited as 2 ms plus 500,000 ns.
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Split the wait into whole milliseconds and the remaining nanoseconds.
                val waitMillis = waitNanos / 1000000L
                (AsyncTimeout::class.java as java.lang.Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                // The queue may have changed while waiting, so the caller loops and checks again.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            // Once it is unlinked, a later i on this node cannot find it and returns true.
            node.next = null
            return node
        }
    }
}
