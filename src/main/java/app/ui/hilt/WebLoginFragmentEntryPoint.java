/*
 * Hilt entry point that injects a WebLoginFragment instance.
 */
package app.ui.hilt;

import com.pelvidex.lighthouse.ui.camera.WebLoginFragment;

public interface WebLoginFragmentEntryPoint {
    void injectWebLoginFragment(WebLoginFragment fragment);
}
