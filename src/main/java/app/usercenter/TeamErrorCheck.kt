/*
 * True for any of the four listed codes, while null or any other code gives false.
 */
package app.usercenter

internal object TeamErrorCheck : Function1<Int?, Boolean> {

    override fun invoke(p1: Int?): Boolean {
        return p1 == 102004 || p1 == 102005 || p1 == 102006 || p1 == 101020
    }
}
