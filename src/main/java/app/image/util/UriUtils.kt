/*
 * Identifies content-scheme URIs; a null or any other scheme gives false.
 */
package app.image.util

import android.content.ContentResolver
import android.net.Uri

object UriUtils {
    fun isContentUri(uri: Uri): Boolean = uri.scheme == ContentResolver.SCHEME_CONTENT
}
