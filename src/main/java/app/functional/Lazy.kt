package app.functional

/**
 * Covariant in T, so a Lazy<String> can serve as Lazy<Any>.
 */
interface Lazy<out T> {
  /**
   * Gets the lazily initialized value of the current Lazy instance.
   */
  val value: T
}
