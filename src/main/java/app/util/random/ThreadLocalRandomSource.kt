@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.random

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Source for random number generation that delegates to [ThreadLocalRandom.current].
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
  /**
   * Returns the calling thread's instance. Do not cache it or share it across threads.
   */
  override val impl: Random
    get() = ThreadLocalRandom.current()
}
