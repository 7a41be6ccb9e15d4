package app.register.hilt

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltevik.lighthouse.R

/** From the bind-mobile step to the confirm step, carrying the mobile and the temporary token. */
data class WechatBindToConfirmAction(
  val mobile: String,
  val tempToken: String
) : NavDirections {
  override val actionId: Int = R.id.toConfirmBind

  override val arguments: Bundle
    get() = Bundle().apply {
      putString("mobile", mobile)
      putString("tempToken", tempToken)
    }
}
