/*
 * Contract for applying a configuration to a theme overlay target, given a context and callback.
 */
package app.ui.listener;

import android.content.Context;

import callback.OverlayCallback;

import target.ThemeOverlayTarget;

public interface ConfigApplier {
    void apply(Context context, ThemeOverlayTarget themeOverlayTarget, OverlayCallback overlayCallback);
}
