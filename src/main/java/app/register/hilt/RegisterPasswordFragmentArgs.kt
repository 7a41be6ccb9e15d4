package app.register.hilt

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the register graph's password step: the mobile just registered. */
data class RegisterPasswordFragmentArgs(
  val mobile: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegisterPasswordFragmentArgs {
      bundle.setClassLoader(RegisterPasswordFragmentArgs::class.java.classLoader)
      val __mobile = bundle.getString("mobile")
        ?: throw IllegalArgumentException("Required argument \"mobile\" is missing or null")
      return RegisterPasswordFragmentArgs(__mobile)
    }
  }
}
