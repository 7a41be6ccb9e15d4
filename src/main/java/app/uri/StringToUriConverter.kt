/*
 * Parses any string into a Uri through the androidx toUri extension.
 */
package app.uri

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

class StringToUriConverter : Converter<String, Uri> {
    override fun convert(input: String, holder: Options): Uri {
        return input.toUri()
    }
}
