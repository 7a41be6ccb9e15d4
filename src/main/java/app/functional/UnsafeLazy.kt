/*
 * A lazy value where racing threads may each run the initializer, but a compare-and-set stores
 * only the first result and every caller returns that stored value.
 */
package app.functional

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
  @Volatile private var initializer: (() -> T)? = initializer
  // The field name is looked up by VALUE_UPDATER.
  @Volatile private var b: Any? = ConstraintHelper.UNINITIALIZED

  override val value: T
    get() {
      val _v1 = b
      if (_v1 !== ConstraintHelper.UNINITIALIZED) @Suppress("UNCHECKED_CAST") return _v1 as T

      // Reading the initializer into a local guards against another thread nulling it after a
      // successful store.
      val initializerValue = initializer
      if (initializerValue != null) {
        val typedValue = initializerValue()
        // A thread that loses the race drops its own result and falls through to read the stored
        // value.
        if (VALUE_UPDATER.compareAndSet(this, ConstraintHelper.UNINITIALIZED, typedValue)) {
          initializer = null
          return typedValue
        }
      }
      @Suppress("UNCHECKED_CAST")
      return b as T
    }

  override fun toString(): String =
      if (b !== ConstraintHelper.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."

  companion object {
    val VALUE_UPDATER: AtomicReferenceFieldUpdater<UnsafeLazy<*>, Any?>
        = AtomicReferenceFieldUpdater.newUpdater(UnsafeLazy::class.java, Any::class.java, "b")
  }
}
