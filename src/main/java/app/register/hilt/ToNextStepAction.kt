package app.register.hilt

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltevik.lighthouse.R

/** From the code step to the password step, carrying the registered mobile. */
data class ToNextStepAction(
  val mobile: String
) : NavDirections {
  override val actionId: Int = R.id.toNextStep

  override val arguments: Bundle
    get() = Bundle().apply { putString("mobile", mobile) }
}
