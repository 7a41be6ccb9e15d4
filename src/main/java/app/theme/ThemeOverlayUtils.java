package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Returns the context unchanged unless the attributes or default style name a
     * materialThemeOverlay.
     */
    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Obtain the value of materialThemeOverlay, if specified.
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        final int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // Skips wrapping when the overlay id is 0, or when the context is already a
        // ContextThemeWrapper with this theme, so the same overlay is not stacked twice.
        final boolean wrapContext = themeOverlayId != 0 && !(context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId);

        // If we should wrap the context, obtain an attributed value of 'android:theme' or 'theme'
        // to check whether we should override what's set in materialThemeOverlay.
        if (wrapContext) {
            ContextThemeWrapper overlayedContext = new ContextThemeWrapper(context, themeOverlayId);
            // No default style is passed here, so only theme values resolved from attrs count.
            TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
            final int resvalue1 = ta.getResourceId(0, 0);
            final int resvalue2 = ta.getResourceId(1, 0);
            ta.recycle();

            // If either of them is non-zero:
            // apply 'android:theme' or else 'theme' on top of the overlayed context.
            int resid = resvalue1 != 0 ? resvalue1 : resvalue2;
            if (resid != 0) {
                // force = true, so the style's values override those from the overlay.
                overlayedContext.getTheme().applyStyle(resid, true);
            }
            return overlayedContext;
        }
        return context;
    }

}
