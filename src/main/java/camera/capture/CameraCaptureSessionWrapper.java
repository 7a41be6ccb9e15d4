/*
 * Declares a capture-session abstraction that submits single and burst requests, stops repeating
 * work, aborts captures or the whole session, sends named commands and exposes its device and
 * compat config. Lifecycle events go to a SessionStateCallback that receives the wrapper rather
 * than the raw Camera2 session.
 */
package camera.capture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface CameraCaptureSessionWrapper {

    /**
     * Every hook has an empty body, so a subclass overrides only the events it needs. Nothing in
     * this class fixes the order in which the hooks fire.
     */
    abstract class SessionStateCallback {
        public void onConfigured(CameraCaptureSessionWrapper session) {
        }
        public void onConfigureFailed(CameraCaptureSessionWrapper session) {}

        public void onSurfacePrepared(CameraCaptureSessionWrapper session, Surface surface) {
        }

        public void onReady(CameraCaptureSessionWrapper session) {
        }

        public void onActive(CameraCaptureSessionWrapper session) {
        }

        public void onCaptureQueueEmpty(CameraCaptureSessionWrapper session) {}

        public void onClosed(CameraCaptureSessionWrapper session) {
        }

        public void onStarted(CameraCaptureSessionWrapper session) {}
    }

    int captureSingle(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    /**
     * Takes the same callback as captureSingle, so one callback observes every request in the
     * burst list.
     */
    int captureBurst(List<CaptureRequest> captureRequests, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    CameraCaptureSessionCompat getConfig();

    void stopRepeating() throws CameraAccessException;

    SessionStateCallback getStateCallback();

    /**
     * Returns a future completing with no value, so callers can chain work on the command
     * finishing instead of blocking.
     */
    ListenableFuture<Void> sendCommand(String commandType);

    void abortCaptures();

    CameraDevice getDevice();

    /**
     * Unlike abortCaptures, this may throw CameraAccessException, so callers must handle it.
     */
    void abortSession() throws CameraAccessException;

    void close();
}
