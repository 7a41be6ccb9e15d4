/*
 * A predicate that is true only when the code equals 101005, so null gives false.
 */
package app.usercenter

internal object PhoneBoundCheck : Function1<Int?, Boolean> {

    override fun invoke(p1: Int?): Boolean {
        return p1 == 101005
    }
}
