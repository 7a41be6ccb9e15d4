package app.functional

import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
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

    // On each axis where the container's behaviour is not WRAP_CONTENT and the widget's is MATCH_PARENT,
    // fixes the widget's edges to the container's bounds minus the margins.
    fun resolveMatchConstraints(
      widgetContainer: ConstraintWidgetContainer,
      system: LinearSystem,
      widget: ConstraintWidget
    ) {
      // Reset first so an axis skipped below stays -1.
      widget.mHorizontalResolution = -1
      widget.mVerticalResolution = -1
      if (widgetContainer.mListDimensionBehaviors[0] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[0] == DimensionBehaviour.MATCH_PARENT) {
        val left = widget.mLeft.mMargin
        val right: Int = widgetContainer.width - widget.mRight.mMargin
        // createObjectVariable stores the new variable on the anchor itself.
        system.createObjectVariable(widget.mLeft)
        system.createObjectVariable(widget.mRight)
        system.addEquality(widget.mLeft.solverVariable, left)
        system.addEquality(widget.mRight.solverVariable, right)
        widget.mHorizontalResolution = 2
        // E.g. width 100 with margins 10 and 20 gives x=10 and width 70, then floored at the minimum width.
        widget.setHorizontalDimension(left, right)
      }
      if (widgetContainer.mListDimensionBehaviors[1] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[1] == DimensionBehaviour.MATCH_PARENT) {
        val top = widget.mTop.mMargin
        val bottom: Int = widgetContainer.height - widget.mBottom.mMargin
        system.createObjectVariable(widget.mTop)
        system.createObjectVariable(widget.mBottom)
        system.addEquality(widget.mTop.solverVariable, top)
        system.addEquality(widget.mBottom.solverVariable, bottom)
        if (widget.baselineDistance > 0 || widget.visibility == 8) {
          system.createObjectVariable(widget.mBaseline)
          system.addEquality(widget.mBaseline.solverVariable, top + widget.baselineDistance)
        }
        widget.mVerticalResolution = 2
        widget.setVerticalDimension(top, bottom)
      }
    }
  }
}
