/*
 * Navigation action carrying mobile and tempToken; each read of arguments builds a fresh Bundle
 * under the keys ForgetPasswordResetFragmentArgs.fromBundle reads.
 */
package app.login.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltevik.lighthouse.R

data class ToResetPassword(
  val mobile: String,
  val tempToken: String
) : NavDirections {
  override val actionId: Int = R.id.toResetPassword

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("mobile", this.mobile)
      result.putString("tempToken", this.tempToken)
      return result
    }
}
