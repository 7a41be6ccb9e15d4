/*
 * Listener registered by AppletActivityBase's constructor that injects the activity when its
 * context becomes available.
 */
package ui.browser;

import android.content.Context;

import com.pelvidex.lighthouse.ui.browser.AppletActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AppletComponentCallback implements OnContextAvailableListener {
	public final AppletActivityBase activity;

	public AppletComponentCallback(AppletActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		if (!this.activity.injected) {
			// The flag is set before injecting, so a repeat callback does nothing. The casts
			// require the component to be an AppletInjector and the activity to be an
			// AppletActivity.
			this.activity.injected = true;
			((AppletInjector) this.activity.generatedComponent()).injectApplet((AppletActivity) this.activity);
		}
	}
}
