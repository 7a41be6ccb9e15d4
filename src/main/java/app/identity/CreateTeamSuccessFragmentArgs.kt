package app.identity

import android.os.Bundle
import androidx.navigation.NavArgs

/** The create-team success page's argument: the name the team was created under. */
data class CreateTeamSuccessFragmentArgs(
  val teamName: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateTeamSuccessFragmentArgs {
      // The class loader is set before reading, so the bundle can unparcel with this app's
      // classes.
      bundle.setClassLoader(CreateTeamSuccessFragmentArgs::class.java.classLoader)
      // If teamName is absent or null, this throws IllegalArgumentException with the message
      // shown.
      val teamName = requireNotNull(bundle.getString("teamName")) { "Required argument \"teamName\" is missing" }
      return CreateTeamSuccessFragmentArgs(teamName)
    }
  }
}
