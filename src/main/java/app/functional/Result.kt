/*
 * Stores failures as Result.Failure, which compares by exception, and gets the exception back out
 * of an untyped value.
 */
package app.functional

import java.io.Serializable

class Result<out T> : Serializable {

  class Failure(val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean =
        other is Failure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
  }

  companion object {
    /**
     * Any value that is not a Failure, null included, gives null.
     */
    fun exceptionOrNull(value: Any?): Throwable? =
      when {
         value is Failure -> value.exception
         else -> null
     }
  }
}
