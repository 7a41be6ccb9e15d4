/*
 * Hilt entry point that injects a ScanCodeFragment instance.
 */
package app.ui.hilt;

import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment;

public interface ScanCodeFragmentEntryPoint {
    void injectScanCodeFragment(ScanCodeFragment fragment);
}
