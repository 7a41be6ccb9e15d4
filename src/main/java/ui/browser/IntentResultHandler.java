/*
 * Activity-result callback that branches on a mode fixed at construction. Mode 0 gets a permission
 * Boolean and opens ScanCodeActivity when it is granted. Mode 1 turns a scanned string into a
 * JavaScript call on the activity's web view. Other modes upload a list of pictures or report
 * "none". Any throwable raised inside the switch leaves through rethrow unchanged.
 */
package ui.browser;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.base.BaseActivity;

import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;

import java.util.ArrayList;

import org.json.JSONObject;


public final class IntentResultHandler implements ActivityResultCallback {
	public final int mode;
	public final BaseBrowserActivity activity;

	public IntentResultHandler(BaseBrowserActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object obj) {
		try {
			switch (mode) {
				case 0: {
					BaseActivity base = activity;
					Boolean granted = (Boolean) obj;
					if (granted) {
						Intent intent = new Intent(base, ScanCodeActivity.class);
						// FLAG_ACTIVITY_SINGLE_TOP reuses a scanner instance already at the top
						// instead of stacking another one.
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						base.startActivity(intent);
					}
					return;
				}
				case 1: {
					ActivityResult result = (ActivityResult) obj;
					if (result.getResultCode() == -1) {
						Intent data = result.getData();
						if (data != null) {
							String scanned = data.getStringExtra("data");
							if (scanned != null && !scanned.trim().isEmpty()) {
								// Every whitespace character is removed, not just the ends.
								// Example: a scan of " ab c'd " becomes abc'd, then the JSON
								// {"key":"abc'd"}, then the script
								// setDeviceQrData('{"key":"abc\'d"}').
								StringBuilder builder = new StringBuilder();
								int length = scanned.length();
								for (int i = 0; i < length; i++) {
									char ch = scanned.charAt(i);
									if (!Character.isWhitespace(ch)) {
										builder.append(ch);
									}
								}
								String compact = builder.toString();
								String escaped = compact.replace("\n", "").replace("\"", "\\\"");
								JSONObject object = new JSONObject().put("key", escaped);
								// keep single quotes from closing the script's string literal
								String payload = object.toString().replace("'", "\\'");
								activity.getWebView().evaluateJavascript("setDeviceQrData('" + payload + "')");
							}
						}
					}
					return;
				}
				default: {
					ActivityResult result = (ActivityResult) obj;
					if (result.getResultCode() == -1) {
						Intent data = result.getData();
						if (data != null) {
							ArrayList pictures = data.getParcelableArrayListExtra("data");
							// A missing list returns quietly without sendResult, unlike a non-OK
							// result or missing data.
							if (pictures == null) {
								return;
							}
							activity.getViewModel().uploadPictures(pictures);
							return;
						}
					}
					activity.sendResult("none", null);
					return;
				}
			}
		} catch (Throwable thrown) {
			// rethrow never returns, so this throw exists only to let the method end on every
			// path.
			throw rethrow(thrown);
		}
	}

	// rethrows checked exceptions such as JSONException unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
