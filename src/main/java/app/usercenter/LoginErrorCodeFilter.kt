/*
 * True only for codes 101001 and 101002; null and all others give false.
 */
package app.usercenter

object LoginErrorCodeFilter : (Int?) -> Boolean {
    override fun invoke(code: Int?): Boolean {
        return code == 101001 || code == 101002
    }
}
