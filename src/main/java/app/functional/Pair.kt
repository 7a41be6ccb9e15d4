/*
 * An immutable serializable holder of two values whose toString prints, for example, "(1, a)".
 */
package app.functional

import java.io.Serializable

data class Pair<out A, out B>(
    val first: A,
    val second: B
) : Serializable {
  override fun toString(): String = "($first, $second)"
}
