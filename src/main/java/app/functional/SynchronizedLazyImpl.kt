/*
 * A lazy value computed at most once by double-checked locking, where a volatile read serves
 * values already set and the initializer runs under the lock.
 */
package app.functional

import java.io.Serializable

class SynchronizedLazyImpl<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {

  var initializer: (() -> T)? = initializer
  @Volatile var _value: Any? = ConstraintHelper.UNINITIALIZED
  /**
   * When no lock is given, the instance itself is the monitor.
   */
  private val lock = lock ?: this

  override val value: T
    get() {
      val _v1 = _value
      if (_v1 !== ConstraintHelper.UNINITIALIZED) {
        @Suppress("UNCHECKED_CAST")
        return _v1 as T
      }

      return synchronized(lock) {
        val _v2 = _value
        if (_v2 !== ConstraintHelper.UNINITIALIZED) {
          @Suppress("UNCHECKED_CAST") (_v2 as T)
        } else {
          // If the initializer throws, nothing is stored and the initializer is kept, so the next
          // access retries.
          val typedValue = initializer!!()
          _value = typedValue
          initializer = null
          typedValue
        }
      }
    }

  override fun toString(): String =
      if (_value !== ConstraintHelper.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."
}
