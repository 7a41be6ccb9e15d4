package ui.browser;

import androidx.activity.result.ActivityResultCallback;

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel;

import app.lighthouse.coroutine.BrowserSaveBase64ImageJob;
import app.lighthouse.coroutine.BrowserSaveFailureJob;
import app.lighthouse.coroutine.SaveFileContinuation;
import app.lighthouse.coroutine.SaveFileCoroutine;
import app.lighthouse.coroutine.SaveFileErrorCoroutine;
import app.lighthouse.coroutine.SaveFileErrorHandler;

import java.util.Map;

import coroutines.CoroutineDispatchers;
import coroutines.FlowOps;

import flow.ChainedFlow;
import flow.FlowSource;
import flow.FlowWithHandler;

import scopes.ViewModelScopes;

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
							// continuation carrying the file name, and is wrapped in an outer
							// error handler. It runs on the background dispatcher in the view
							// model's scope.
							SaveFileCoroutine fileJob = new SaveFileCoroutine(model, url, null);
							FlowSource fileFlow = new FlowSource<>(fileJob);
							SaveFileErrorCoroutine fileErrorJob = new SaveFileErrorCoroutine(model, null);
							FlowWithHandler handledFileFlow = new FlowWithHandler(fileFlow, fileErrorJob);
							SaveFileContinuation continuation = new SaveFileContinuation(model, fileName, null);
							ChainedFlow chainedFlow = new ChainedFlow(handledFileFlow, continuation);
							SaveFileErrorHandler errorHandler = new SaveFileErrorHandler(model, null);
							FlowOps.startIn(FlowOps.runOn(new FlowWithHandler(chainedFlow, errorHandler), CoroutineDispatchers.background), ViewModelScopes.of(model));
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
						BrowserSaveBase64ImageJob imageJob = new BrowserSaveBase64ImageJob(model, imageData, null);
						FlowSource imageFlow = new FlowSource<>(imageJob);
						BrowserSaveFailureJob failureJob = new BrowserSaveFailureJob(model, null);
						FlowOps.startIn(FlowOps.runOn(new FlowWithHandler(imageFlow, failureJob), CoroutineDispatchers.background), ViewModelScopes.of(model));
					}
				}
				return;
			}
		}
	}
}
