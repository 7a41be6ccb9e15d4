/*
 * Holds the one required navigation argument of the web login screen and rebuilds it from a
 * Bundle. fromBundle requires the qrcode key and reads it as a QrcodeEntity. A missing key or a
 * null value throws IllegalArgumentException.
 */
package app.ui.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import java.io.Serializable

data class WebLoginFragmentArgs(
    val qrcode: QrcodeEntity
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebLoginFragmentArgs {
            // The class loader is set before any read so that a parcelled QrcodeEntity can be
            // unmarshalled with the app's classes.
            bundle.classLoader = WebLoginFragmentArgs::class.java.classLoader
            val __qrcode : QrcodeEntity?
            if (bundle.containsKey("qrcode")) {
                // The argument type is checked at run time. If it is neither Parcelable nor
                // Serializable, UnsupportedOperationException is thrown before the bundle is read.
                if (Parcelable::class.java.isAssignableFrom(QrcodeEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(QrcodeEntity::class.java)) {
                    __qrcode = bundle.get("qrcode") as QrcodeEntity?
                } else {
                    throw UnsupportedOperationException(QrcodeEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__qrcode == null) {
                    throw IllegalArgumentException("Argument \"qrcode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"qrcode\" is missing and does not have an android:defaultValue")
            }
            return WebLoginFragmentArgs(__qrcode)
        }
    }
}
