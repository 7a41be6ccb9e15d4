/*
 * Returns true only for four fixed codes; null never matches.
 */
package app.usercenter

object ExpiredCodeMatcher: (Int?) -> Boolean {
    override fun invoke(code: Int?): Boolean {
        return code == 102004 || code == 102005 || code == 102006 || code == 101020
    }

}
