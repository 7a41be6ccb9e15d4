/*
 * Reads two required navigation arguments, tempToken and mobile, out of a Bundle into an immutable
 * value, rejecting a missing key or a null value for either one. Its Bundle keys are the same
 * strings ToChangePasswordAction writes, so the two must change together.
 */
package app.mine.di

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePasswordArgs(
  val tempToken: String,
  val mobile: String
) : NavArgs {
    override fun toString(): String = "ChangePasswordFragmentArgs(tempToken=$tempToken, mobile=$mobile)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordArgs {
            // Gives the Bundle this class's loader for any unparcelling done by the reads below.
            bundle.classLoader = ChangePasswordArgs::class.java.classLoader
            // tempToken is checked before mobile, so when both are absent the thrown error names
            // tempToken.
            val __tempToken : String?
            if (bundle.containsKey("tempToken")) {
                __tempToken = bundle.getString("tempToken")
                if (__tempToken == null) {
                    throw IllegalArgumentException("Argument \"tempToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tempToken\" is missing and does not have an android:defaultValue")
            }
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            return ChangePasswordArgs(__tempToken, __mobile)
        }
    }
}
