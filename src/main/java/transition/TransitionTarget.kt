package transition

import android.graphics.drawable.Drawable
import ui.drawable.DrawableTarget

/** A target that exposes its current [Drawable] so a [Transition] can animate from it. */
interface TransitionTarget : DrawableTarget {
  /** The current [Drawable] being displayed by the target. */
  val drawable: Drawable?
}
