/*
 * Replaces an image target's current drawable with a newly loaded one. It wraps both drawables in
 * a CrossfadeDrawable and hands that to the target's success or failure callback. Its Factory
 * picks this crossfade only for drawable results not served from the memory cache. For every other
 * result it falls back to the immediate DefaultTransition.
 */
package transition

import app.image.request.DrawableResult
import app.image.request.ErrorResult
import app.image.request.ImageResult
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable

/** A [Transition] that crossfades from the previous [Drawable] to the new [Drawable]. */
class CrossfadeTransition(
  private val target: TransitionTarget,
  private val result: ImageResult,
  private val durationMillis: Int,
  private val animateFromCache: Boolean,
) : Transition {

  /**
   * A zero or negative duration fails here with IllegalArgumentException.
   */
  init {
    require(durationMillis > 0) { "durationMillis must be > 0." }
  }

  override fun transition() {
    // For a DrawableResult the old drawable fades out only when the placeholder was not cached; an
    // ErrorResult always fades it.
    val transitionDrawable =
      CrossfadeDrawable(
        start = target.drawable,
        end = result.drawable,
        scale = result.request.scale,
        durationMillis = durationMillis,
        fadeStart = if (result is DrawableResult) !result.isPlaceholderCached else true,
        preferExactIntrinsicSize = animateFromCache,
      )

    when (result) {
      is DrawableResult -> target.onResourceReady(transitionDrawable)
      is ErrorResult -> target.onLoadFailed(transitionDrawable)
    }
  }

  class Factory @JvmOverloads constructor(private val durationMillis: Int = 100, private val animateFromCache: Boolean = false) : Transition.Factory {
    init {
      require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun create(target: TransitionTarget, result: ImageResult): Transition {
      return when {
        result !is DrawableResult -> DefaultTransition(target, result)
        // Error results and memory-cache hits skip the fade and are set directly.
        result.dataSource == DataSource.MEMORY_CACHE -> DefaultTransition(target, result)
        else -> CrossfadeTransition(target, result, durationMillis, animateFromCache)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Factory && durationMillis == other.durationMillis && animateFromCache == other.animateFromCache
    }

    /**
     * Example: the defaults 100 and false give 31 * 100 + 1237 = 4337, since false hashes to 1237.
     * Factories that are equal hash the same, matching equals.
     */
    override fun hashCode(): Int {
      var result = durationMillis
      result = 31 * result + animateFromCache.hashCode()
      return result
    }
  }
}
