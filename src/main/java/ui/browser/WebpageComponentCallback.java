/*
 * Listener that injects a WebpageActivityBase through its generated component the first time its
 * context becomes available.
 */
package ui.browser;

import android.content.Context;

import com.pelvidex.lighthouse.ui.browser.WebpageActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class WebpageComponentCallback implements OnContextAvailableListener {
	public final WebpageActivityBase activity;

	public WebpageComponentCallback(WebpageActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		if (!this.activity.injected) {
			// The flag is set before injecting, so later callbacks skip. The casts require a
			// WebpageInjector component and a WebpageActivity instance.
			this.activity.injected = true;
			((WebpageInjector) this.activity.generatedComponent()).injectWebpage((WebpageActivity) this.activity);
		}
	}
}
