/*
 * Maps a URI with no scheme or a file scheme and an absolute path to a File; anything else yields
 * null.
 */
package app.uri

import android.net.Uri
import coil.request.Options
import app.image.util.UriUtils
import java.io.File

class UriToFileConverter : Converter<Uri, File?> {
    override fun convert(input: Uri, holder: Options): File? {
        if (UriUtils.isContentUri(input) ||
            input.pathSegments.firstOrNull() == "android_asset" ||
            !input.scheme.let { it == null || it == "file" } ||
            !(input.path ?: "").let { it.startsWith('/') && input.pathSegments.firstOrNull() != null }) {
            return null
        }
        // The checks above guarantee the path is non-null and starts with '/'.
        return File(input.path!!)
    }
}
