package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class ColorStateUtils {

  public static final String LOG_TAG = ColorStateUtils.class.getSimpleName();
  public static final int[] PRESSED_STATE = new int[] { android.R.attr.state_pressed };
  public static final int[] SELECTED_PRESSED_STATE = new int[] { android.R.attr.state_selected, android.R.attr.state_pressed };
  public static final int[] SELECTED_STATE = new int[] { android.R.attr.state_selected };
  public static final int[] ENABLED_PRESSED_STATE = new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed };

  /**
   * Builds a two-state ripple color list from the given colors: the selected state takes the
   * selected-and-pressed color, every other state takes the pressed color, both with doubled alpha.
   */
  public static ColorStateList createRippleColorStateList(ColorStateList color) {
    // Index 0 must stay the selected entry: a ColorStateList picks the first matching state set,
    // and StateSet.NOTHING at index 1 matches every state.
    int[][] rippleStates = new int[2][];
    int[] rippleColors = new int[2];

    rippleStates[0] = SELECTED_STATE;
    rippleColors[0] = getRippleColorForState(color, SELECTED_PRESSED_STATE);

    rippleStates[1] = StateSet.NOTHING;
    rippleColors[1] = getRippleColorForState(color, PRESSED_STATE);

    return new ColorStateList(rippleStates, rippleColors);
  }

  /**
   * Returns the color for the given state with its alpha doubled (at most 255). A missing list
   * gives a transparent color.
   */
  public static int getRippleColorForState(ColorStateList color, int[] state) {
    // A null list yields transparent, and doubling an alpha of 0 keeps it 0.
    final int pressedColor = color != null ? color.getColorForState(state, color.getDefaultColor()) : Color.TRANSPARENT;

    // Doubling alpha makes the ripple stronger; for example alpha 100 becomes 200, and alpha 200
    // is capped at 255 rather than overflowing the byte.
    return ColorUtils.setAlphaComponent(pressedColor, Math.min(Color.alpha(pressedColor) * 2, 255));
  }

  /**
   * Returns the given list, or a transparent one when it is null. On API level 27 or below, logs a
   * warning when the default color is transparent while the enabled-and-pressed color is not,
   * because the default color is used to finish ripple animations.
   */
  public static ColorStateList ensureOpaqueDefault(ColorStateList color) {
    if (color == null) return ColorStateList.valueOf(Color.TRANSPARENT);

    // The check only runs on API level 27 and below; newer levels return the list without
    // inspecting it.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      int defaultColor = color.getDefaultColor();

      // Color.TRANSPARENT is 0, so comparing an alpha to it tests for zero alpha.
      if (Color.alpha(defaultColor) == Color.TRANSPARENT
          && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT)) != Color.TRANSPARENT) {
        Log.w(
            LOG_TAG,
            "Use a non-transparent color for the default color as it will be used to finish"
                + " ripple animations.");
      }
    }

    return color;
  }

  /**
   * Returns true if the state set contains the enabled state and at least one of the focused,
   * pressed or hovered states.
   */
  public static boolean isInteractiveState(int[] stateSet) {
    // Order of states in the set does not matter; both flags must be found somewhere in it.
    boolean enabled = false, interactiveState = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        interactiveState = true;
      }
    }
    return enabled && interactiveState;
  }

}
