/*
 * Callback for multi-permission results whose mode picks the handler. Mode 0 and the default pass
 * the map to static BaseBrowserActivity handlers. Mode 1 launches CaptureActivity through
 * captureLauncher or reports "none".
 */
package ui.browser;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.pelvidex.lighthouse.ui.camera.CaptureActivity;

import java.util.Map;

public final class PermissionMapResultHandler implements ActivityResultCallback {
	public final int mode;
	public final BaseBrowserActivity activity;

	public PermissionMapResultHandler(BaseBrowserActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object obj) {
		switch (mode) {
			case 0: {
				BaseBrowserActivity.onDisablePermissionsResult(activity, (Map<String, Boolean>) obj);
				return;
			}
			case 1: {
				Map map = (Map) obj;
				// Any FALSE value, meaning one denied permission, sends "none". An empty map
				// counts as all granted.
				if (!map.containsValue(Boolean.FALSE)) {
					activity.captureLauncher.launch(new Intent(activity, CaptureActivity.class), null);
				} else {
					activity.sendResult("none", null);
				}
				return;
			}
			default: {
				BaseBrowserActivity.onEnablePermissionsResult(activity, (Map<String, Boolean>) obj);
				return;
			}
		}
	}
}
