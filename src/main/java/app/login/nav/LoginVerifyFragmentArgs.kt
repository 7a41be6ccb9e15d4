/*
 * Reads the single required mobile string for the login verification screen out of a navigation
 * Bundle, throwing IllegalArgumentException when the key is absent or holds null.
 */
package app.login.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginVerifyFragmentArgs(
  val mobile: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginVerifyFragmentArgs {
      bundle.setClassLoader(LoginVerifyFragmentArgs::class.java.classLoader)
      val __mobile : String?
      if (bundle.containsKey("mobile")) {
        __mobile = bundle.getString("mobile")
        // Both the null and absent cases throw, so the constructor never receives null.
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      return LoginVerifyFragmentArgs(__mobile)
    }
  }
}
