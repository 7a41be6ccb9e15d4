/*
 * Destination listener for the scan code activity that switches to light status bars while the web
 * login destination is shown.
 */
package app.ui.hilt;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.base.BaseActivity;

import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;
import com.weltevik.lighthouse.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScanCodeNavListener implements NavController.OnDestinationChangedListener {

    public final ScanCodeActivity activity;

    public ScanCodeNavListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Any other destination passes false, so light status bars turn off again when the user
        // leaves web login.
        activity.setLightStatusBars(destination.getId() == R.id.webLoginFragment);
    }
}
