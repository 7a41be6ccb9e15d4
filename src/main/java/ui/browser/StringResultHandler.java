/*
 * Callback for single-permission Boolean results. When granted, mode 0 opens ScanCodeActivity
 * through scanCodeLauncher with "data" set to false. Other modes open GalleryActivity with the
 * activity's maxCount, or send "none" when denied.
 */
package ui.browser;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;
import com.pelvidex.lighthouse.ui.gallery.GalleryActivity;

public final class StringResultHandler implements ActivityResultCallback {
	public final int mode;

	public final BaseBrowserActivity activity;

	public StringResultHandler(BaseBrowserActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object obj) {
		switch (mode) {
			case 0: {
				Boolean granted = (Boolean) obj;
				if (granted) {
					activity.scanCodeLauncher.launch(new Intent(activity, ScanCodeActivity.class).putExtra("data", false), null);
				}
				// Mode 0 ignores a denial without sending any result.
				return;
			}
			default: {
				Boolean granted = (Boolean) obj;
				if (granted) {
					activity.galleryLauncher.launch(new Intent(activity, GalleryActivity.class).putExtra("maxCount", activity.maxCount), null);
				} else {
					activity.sendResult("none", null);
				}
				return;
			}
		}
	}
}
