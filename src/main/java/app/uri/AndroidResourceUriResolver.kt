package app.uri

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class AndroidResourceUriResolver : Converter<Uri, Uri?> {
    override fun convert(input: Uri, holder: Options): Uri? {
        val authority = input.authority
        return if (input.scheme != "android.resource" || authority.isNullOrBlank() ||
            input.pathSegments.size != 2) {
            null
        } else {
            val resources = holder.context.packageManager.getResourcesForApplication(authority)
            val (type, name) = input.pathSegments
            val id = resources.getIdentifier(name, type, authority)
            // A type and name that resolve to no resource throw IllegalStateException rather than
            // returning null.
            check(id != 0) { "Invalid android.resource URI: $input" }
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
        }
    }
}
