/*
 * Hilt entry point that injects a ScanCodeActivity instance.
 */
package app.ui.hilt;

import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;

public interface ScanCodeActivityEntryPoint {
    void injectActivity(ScanCodeActivity activity);
}
