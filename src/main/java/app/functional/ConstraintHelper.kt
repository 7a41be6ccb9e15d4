package app.functional

import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

open class ConstraintHelper {

  companion object {
    /**
     * Marker object indicating that a lazy value has not been computed yet.
     */
    val UNINITIALIZED = ConstraintHelper()

    var flags = BooleanArray(3)

    /**
     * True only when all bits of flag are set: hasFlag(6, 2) is true, hasFlag(6, 3) false.
     */
    fun hasFlag(flags: Int, flag: Int): Boolean = (flags and flag) == flag

    // On each axis where the container's behaviour is not 2 and the widget's is 4,
    // fixes the widget's edges to the container's bounds minus the margins.
    fun resolveMatchConstraints(
      widgetContainer: ConstraintWidgetContainer,
      system: LinearSystem,
      widget: ConstraintWidget
    ) {
      // Reset first so an axis skipped below stays -1.
      widget.o = -1
      widget.p = -1
      if (widgetContainer.U[0] != 2 && widget.U[0] == 4) {
        val left = widget.J.g
        val right: Int = widgetContainer.u() - widget.L.g
        widget.J.i = system.l(widget.J)
        widget.L.i = system.l(widget.L)
        system.e(widget.J.i, left)
        system.e(widget.L.i, right)
        widget.o = 2
        widget.a0 = left
        // E.g. u()=100 with margins 10 and 20 gives a0=10 and W=70, then floored at d0.
        widget.W = right - left
        if (widget.W < widget.d0) {
          widget.W = widget.d0
        }
      }
      if (widgetContainer.U[1] != 2 && widget.U[1] == 4) {
        val top = widget.K.g
        val bottom: Int = widgetContainer.l() - widget.M.g
        widget.K.i = system.l(widget.K)
        widget.M.i = system.l(widget.M)
        system.e(widget.K.i, top)
        system.e(widget.M.i, bottom)
        if (widget.c0 > 0 || widget.i0 == 8) {
          widget.N.i = system.l(widget.N)
          system.e(widget.N.i, top + widget.c0)
        }
        widget.p = 2
        widget.b0 = top
        widget.X = bottom - top
        if (widget.X < widget.e0) {
          widget.X = widget.e0
        }
      }
    }
  }
}
