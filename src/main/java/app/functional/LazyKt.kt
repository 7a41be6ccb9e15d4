package app.functional

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * and synchronizes on the returned instance.
 *
 * If the initialization of a value throws an exception, it will attempt to reinitialize the value at next access.
 */
public fun <T> lazySynchronized(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer],
 * with the thread-safety chosen by [mode].
 */
public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
      LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
      // PUBLICATION may run the initializer on several threads at once; the first stored result
      // wins.
      LazyThreadSafetyMode.PUBLICATION -> UnsafeLazy(initializer)
      // NONE takes no lock; use it only from a single thread.
      LazyThreadSafetyMode.NONE -> UnsynchronizedLazy(initializer)
    }
