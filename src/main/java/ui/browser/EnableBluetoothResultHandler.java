/*
 * Activity-result callback whose mode is fixed at construction. Mode 0 tells the activity whether
 * the result code was -1 (RESULT_OK). Any other mode uploads one Picture, read from the "data"
 * extra, through the view model.
 */
package ui.browser;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.lighthouse.core.Picture;

import java.util.Collections;

public final class EnableBluetoothResultHandler implements ActivityResultCallback {
	public final int mode;
	public final BaseBrowserActivity activity;

	public EnableBluetoothResultHandler(BaseBrowserActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object obj) {
		switch (mode) {
			case 0: {
				ActivityResult result = (ActivityResult) obj;
				activity.onBluetoothEnableResult(result.getResultCode() == -1);
				return;
			}
			default: {
				ActivityResult result = (ActivityResult) obj;
				if (result.getResultCode() == -1) {
					Intent data = result.getData();
					if (data != null) {
						Picture picture = (Picture) data.getParcelableExtra("data");
						if (picture != null) {
							activity.getViewModel().uploadPictures(Collections.singletonList(picture));
						}
						// An OK result that has data but no Picture returns without calling
						// sendResult. Only a non-OK result or missing data sends "none".
						return;
					}
				}
				activity.sendResult("none", null);
				return;
			}
		}
	}
}
