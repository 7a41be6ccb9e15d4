/*
 * Wraps a raw Camera2 capture callback as a CameraX CameraCaptureCallback so it can travel inside
 * a capture config and be unwrapped later. A null callback is rejected with NullPointerException.
 */
package camera.capture;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.impl.CameraCaptureCallback;

import java.util.Objects;

public final class CaptureCallbackOption extends CameraCaptureCallback {

    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackOption(CameraCaptureSession.CaptureCallback captureCallback) {
        Objects.requireNonNull(captureCallback, "captureCallback is null");
        this.callback = captureCallback;
    }
}
