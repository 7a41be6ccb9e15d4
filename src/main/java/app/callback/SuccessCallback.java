/*
 * Callback whose onSuccess receives a DataHolder and an untyped debug object.
 */
package app.callback;

public interface SuccessCallback extends BaseCallback {
	void onSuccess(DataHolder holder, Object debug);
}
