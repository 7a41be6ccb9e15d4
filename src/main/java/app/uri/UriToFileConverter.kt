package app.uri

import android.net.Uri
import app.image.request.ContextHolder
import app.image.util.UriUtils
import app.util.CollectionUtils
import java.io.File

class UriToFileConverter : Converter<Uri, File?> {
    override fun convert(input: Uri, holder: ContextHolder): File? {
        if (UriUtils.isContentUri(input) ||
            !input.scheme.let { it == null || it == "file" } ||
            !(input.path ?: "").let { it.startsWith('/') && CollectionUtils.first(input.pathSegments) != null }) {
            return null
        }
        return File(input.path!!)
    }
}
