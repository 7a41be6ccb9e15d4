/*
 * Holds the single required navigation argument, a mobile string, and rebuilds it from a Bundle,
 * failing fast when the key is absent or its stored value is null.
 */
package app.mine.di

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeMobileAuthArgs(
  val mobile: String
) : NavArgs {
    override fun toString(): String = "ChangeMobileAuthFragmentArgs(mobile=$mobile)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeMobileAuthArgs {
            bundle.classLoader = ChangeMobileAuthArgs::class.java.classLoader
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                // Both the missing-key and null-value cases throw IllegalArgumentException, so any
                // returned instance carries a non-null mobile.
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            return ChangeMobileAuthArgs(__mobile)
        }
    }
}
