package app.uri

import app.image.request.ContextHolder
import app.network.WebUrl

class FieldExtractor : Converter<WebUrl, Any?> {
    /**
     * Gives back the url held by the WebUrl without changing it.
     */
    override fun convert(input: WebUrl, holder: ContextHolder): Any? {
        return input.url
    }
}
