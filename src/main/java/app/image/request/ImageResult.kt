package app.image.request

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** The outcome of an image request: the drawable it produced, if any, and the request. */
abstract class ImageResult {
    /**
     * This is nullable for every result, ErrorResult included, so callers must handle a result
     * with no drawable.
     */
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}

/** A failed request, with the error drawable to show. */
class ErrorResult(override val drawable: Drawable?, override val request: ImageRequest) : ImageResult()

/** A running request that can be replaced. */
interface Disposable

/** The delegate that runs a view's request: restarted on attach, disposed on detach. */
interface ViewTargetRequestDelegate {
    fun restart()

    fun dispose()
}
