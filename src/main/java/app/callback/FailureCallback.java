/*
 * Callback contract that receives a FailureInfo and an untyped debug object.
 */
package app.callback;

import failure.FailureInfo;

public interface FailureCallback extends BaseCallback {

	void onFailure(FailureInfo info, Object debug);
}
