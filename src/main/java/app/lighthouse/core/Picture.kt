package app.lighthouse.core

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A picture picked or taken on the device. */
@Parcelize
data class Picture(val name: String, val fileUri: Uri, val size: Long, val dateTaken: Long) : Parcelable
