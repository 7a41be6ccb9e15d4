package app.util.random

import q8.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Source for random number generation that delegates to [ThreadLocalRandom.current].
 */
internal class ThreadLocalRandomSource : a_2() {
  /**
   * Returns the calling thread's instance. Do not cache it or share it across threads.
   */
  override fun b(): Random = ThreadLocalRandom.current()
}
