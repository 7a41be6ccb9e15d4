package ui.browser;

import androidx.activity.result.ActivityResultCallback;

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel;

import java.util.Map;

public final class StoragePermissionResultHandler implements ActivityResultCallback {
	public final int mode;
	public final BaseBrowserActivity activity;

	public StoragePermissionResultHandler(BaseBrowserActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object obj) {
		// Mode 0 forwards the permission map. Mode 1 saves a file and other modes save base64
		// image data. A denial or missing data sends nothing back.
		switch (mode) {
			case 0: {
				BaseBrowserActivity.onScanLinkPermissionsResult(activity, (Map<String, Boolean>) obj);
				return;
			}
			case 1: {
				Boolean permitted = (Boolean) obj;
				// Both saveFileUrl and saveFileName must be set, otherwise nothing is started.
				if (permitted) {
					String url = activity.saveFileUrl;
					if (url != null) {
						String fileName = activity.saveFileName;
						if (fileName != null) {
							BrowserViewModel model = activity.getViewModel();
							// The url flow gets its own error handler, is chained to the
							// step carrying the file name, and is wrapped in an outer
							// error handler. It runs on the background dispatcher in the view
							// model's scope.
							model.downloadToLocal(url, fileName);
						}
					}
				}
				return;
			}
			default: {
				Boolean permitted = (Boolean) obj;
				if (permitted) {
					String imageData = activity.saveImageData;
					if (imageData != null) {
						BrowserViewModel model = activity.getViewModel();
						// Same pattern without a continuation step: one flow, one failure handler,
						// background dispatcher, view model scope.
						model.saveBase64(imageData);
					}
				}
				return;
			}
		}
	}
}
