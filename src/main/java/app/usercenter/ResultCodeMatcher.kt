/*
 * Can be used as a predicate. It is true only for code 199997 and false for null or any other
 * code.
 */
package app.usercenter

object ResultCodeMatcher : (Int?) -> Boolean {
    override fun invoke(originResultCode: Int?): Boolean = originResultCode == 199997
}
