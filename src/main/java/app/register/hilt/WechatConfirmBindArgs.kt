package app.register.hilt

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the WeChat confirm-bind step: the mobile to bind and the server's temporary token. */
data class WechatConfirmBindArgs(
  val mobile: String,
  val tempToken: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WechatConfirmBindArgs {
      bundle.setClassLoader(WechatConfirmBindArgs::class.java.classLoader)
      val __mobile = bundle.getString("mobile")
        ?: throw IllegalArgumentException("Required argument \"mobile\" is missing or null")
      val __tempToken = bundle.getString("tempToken")
        ?: throw IllegalArgumentException("Required argument \"tempToken\" is missing or null")
      return WechatConfirmBindArgs(__mobile, __tempToken)
    }
  }
}
