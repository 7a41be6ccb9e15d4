package app.register.hilt

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the register graph's code step: the mobile the code was sent to. */
data class RegisterVerifyFragmentArgs(
  val mobile: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegisterVerifyFragmentArgs {
      bundle.setClassLoader(RegisterVerifyFragmentArgs::class.java.classLoader)
      val __mobile = bundle.getString("mobile")
        ?: throw IllegalArgumentException("Required argument \"mobile\" is missing or null")
      return RegisterVerifyFragmentArgs(__mobile)
    }
  }
}
