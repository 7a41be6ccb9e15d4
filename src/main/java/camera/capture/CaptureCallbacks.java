/*
 * Flattens a CameraX capture callback into a list of raw Camera2 callbacks. A
 * CaptureCallbackOption contributes the callback it already holds, and a non-composite callback of
 * another type is added wrapped in a CaptureCallbackAdapter.
 */
package camera.capture;

import android.hardware.camera2.CameraCaptureSession;

import impl.CameraCaptureCallback;
import impl.CompositeCaptureCallback;

import java.util.List;
import java.util.Objects;

public final class CaptureCallbacks {

    public static void collectCallbacks(CameraCaptureCallback cameraCaptureCallback, List<CameraCaptureSession.CaptureCallback> callbacks) {
        if (cameraCaptureCallback instanceof CompositeCaptureCallback) {
            Objects.requireNonNull((CompositeCaptureCallback) cameraCaptureCallback);
            throw null;
        }
        // Unwrapping here keeps an adapter from being layered around a callback that is already a
        // Camera2 callback.
        if (cameraCaptureCallback instanceof CaptureCallbackOption) {
            callbacks.add(((CaptureCallbackOption) cameraCaptureCallback).callback);
        } else {
            callbacks.add(new CaptureCallbackAdapter(cameraCaptureCallback));
        }
    }
}
