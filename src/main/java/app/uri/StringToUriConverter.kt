package app.uri

import android.net.Uri
import androidx.core.net.toUri
import app.image.request.ContextHolder

class StringToUriConverter : Converter<String, Uri> {
    override fun convert(input: String, holder: ContextHolder): Uri {
        // Parsing does not check the string, so malformed input still gives a Uri.
        return input.toUri()
    }
}
