/*
 * True only when the code equals 101010; null and every other value give false.
 */
package app.usercenter

internal object Code101010Predicate : (Int?) -> Boolean {
    override fun invoke(code: Int?): Boolean = code == 101010
}
