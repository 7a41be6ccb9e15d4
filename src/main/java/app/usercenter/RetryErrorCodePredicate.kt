/*
 * True only for codes 102004, 102005, 102006 or 101020; null and others give false.
 */
package app.usercenter

internal object RetryErrorCodePredicate : (Int?) -> Boolean {
    override fun invoke(code: Int?): Boolean = code == 102004 || code == 102005 || code == 102006 || code == 101020
}
