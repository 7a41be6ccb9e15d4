/*
 * Callback that gets the originating RequestPayload along with an untyped response object.
 */
package app.callback;

public interface FontLoadCallback extends BaseCallback {
	void onResult(RequestPayload request, Object response);
}
