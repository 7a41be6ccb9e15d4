/*
 * Turns an integer resource id into an android.resource URI under the app's own package name, or
 * null when the app's resources have no entry for that id.
 */
package app.uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

class ResourceIdToUriConverter : Converter<Int, Uri?> {
    override fun convert(input: Int, holder: Options): Uri? {
        val hasResourceEntry = try {
            holder.context.resources.getResourceEntryName(input) != null
        } catch (ex: Resources.NotFoundException) {
            false
        }

        return if (hasResourceEntry) {
            // We have a valid ID that we can build a unique identifier for.
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${holder.context.packageName}/$input")
        } else {
            null
        }
    }
}
