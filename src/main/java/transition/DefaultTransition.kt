/*
 * Hands a loaded or failed image result's drawable straight to the target without animation; its
 * Factory is the default Transition.Factory.
 */
package transition

import app.image.request.DrawableResult
import app.image.request.ErrorResult
import app.image.request.ImageResult

/** A [Transition] that immediately displays the new [Drawable]. */
internal class DefaultTransition(
  private val target: TransitionTarget,
  private val result: ImageResult,
) : Transition {

  override fun transition() {
    when (result) {
      is DrawableResult -> target.onResourceReady(result.drawable)
      is ErrorResult -> target.onLoadFailed(result.drawable)
    }
  }

  internal class Factory : Transition.Factory {
    override fun create(target: TransitionTarget, result: ImageResult) = DefaultTransition(target, result)

    /**
     * Every Factory instance equals every other, and the class-based hash keeps hashCode
     * consistent with that.
     */
    override fun equals(other: Any?) = other is Factory

    override fun hashCode() = Factory::class.hashCode()
  }
}
