package transition

import app.image.request.ImageResult

/** Animates the new [Drawable] once it has been loaded. */
fun interface Transition {

  /** Starts the transition and hands the result's drawable to the target. */
  fun transition()

  fun interface Factory {

    /** Create a new [Transition] for [target] and [result]. */
    fun create(target: TransitionTarget, result: ImageResult): Transition

    companion object {
      /**
       * One shared default; every DefaultTransition.Factory instance equals every other one.
       */
      @JvmField val DEFAULT: Factory = DefaultTransition.Factory()
    }
  }
}
