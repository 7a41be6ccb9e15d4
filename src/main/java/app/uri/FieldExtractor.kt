package app.uri

import coil.request.Options
import okhttp3.HttpUrl

class FieldExtractor : Converter<HttpUrl, Any?> {
    /**
     * Gives back the url held by the HttpUrl without changing it.
     */
    override fun convert(input: HttpUrl, holder: Options): Any? {
        return input.toString()
    }
}
