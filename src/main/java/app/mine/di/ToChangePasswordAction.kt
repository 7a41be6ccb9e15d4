/*
 * Describes navigation along the toChangePassword action, packing tempToken and mobile into a
 * fresh Bundle each time arguments is read; ChangePasswordArgs.fromBundle reads the same keys
 * back.
 */
package app.mine.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltevik.lighthouse.R

data class ToChangePasswordAction(
  val tempToken: String,
  val mobile: String
) : NavDirections {
    override val actionId: Int = R.id.toChangePassword

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("tempToken", this.tempToken)
            result.putString("mobile", this.mobile)
            return result
        }

    override fun toString(): String = "ToChangePassword(tempToken=$tempToken, mobile=$mobile)"
}
