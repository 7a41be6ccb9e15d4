/*
 * Context listener registered by HiltBaseActivity that injects the activity, as a
 * ScanCodeActivity, the first time a context becomes available.
 */
package app.ui.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;

public class ScanCodeActivityCallback implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ScanCodeActivityCallback(HiltBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The shared injected flag is set before injecting, so later context callbacks leave
            // the activity alone.
            activity.injected = true;
            ScanCodeActivityEntryPoint entryPoint = (ScanCodeActivityEntryPoint) activity.generatedComponent();
            entryPoint.injectActivity((ScanCodeActivity) activity);
        }
    }
}
