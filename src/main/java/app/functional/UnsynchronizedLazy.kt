/*
 * A lazy value with no synchronization, where the first read runs the initializer and caches the
 * result.
 */
package app.functional

import java.io.Serializable

class UnsynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
  private var initializer: (() -> T)? = initializer

  private var _value: Any? = ConstraintHelper.UNINITIALIZED

  override val value: T
    get() {
      if (_value === ConstraintHelper.UNINITIALIZED) {
        // If the initializer throws, the marker stays in place and the next read retries.
        _value = initializer!!()
        initializer = null
      }
      @Suppress("UNCHECKED_CAST")
      return _value as T
    }

  override fun toString(): String =
      if (_value !== ConstraintHelper.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."
}
