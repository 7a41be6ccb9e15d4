/*
 * Rebuilds the password-reset screen's two required string arguments, mobile and tempToken, from a
 * navigation Bundle; they are checked in that order, so a bad mobile fails before tempToken is
 * looked at.
 */
package app.login.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgetPasswordResetFragmentArgs(
  val mobile: String,
  val tempToken: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgetPasswordResetFragmentArgs {
      // Gives the bundle this class's loader before any value is read from it.
      bundle.setClassLoader(ForgetPasswordResetFragmentArgs::class.java.classLoader)
      val __mobile : String?
      if (bundle.containsKey("mobile")) {
        __mobile = bundle.getString("mobile")
        // A key that is present but maps to null fails with its own message, separate from the
        // missing-key case.
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      val __tempToken : String?
      if (bundle.containsKey("tempToken")) {
        __tempToken = bundle.getString("tempToken")
        if (__tempToken == null) {
          throw IllegalArgumentException("Argument \"tempToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tempToken\" is missing and does not have an android:defaultValue")
      }
      return ForgetPasswordResetFragmentArgs(__mobile, __tempToken)
    }
  }
}
