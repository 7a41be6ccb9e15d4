/*
 * Captures a context's elevation overlay settings and screen density in final fields, so later
 * code can read them without a Context.
 */
package app.ui.overlay;

import android.content.Context;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.color.MaterialColors;

/**
 * Reads the elevation overlay theme attributes and the display density of a context at construction time.
 */
public class ElevationOverlayConfig {

    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int colorSurface;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        // When an attribute is absent from the theme, the enabled flag falls back to false and
        // both colors fall back to 0.
        elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        elevationOverlayColor =
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        colorSurface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }
}
