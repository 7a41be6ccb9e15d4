/*
 * Supplies the body of a completer-based future that opens a capture session. When
 * resolveCompleter runs, it swaps the session's held output surfaces for the new list and records
 * the completer on the session. It then asks the configuration to create the capture session with
 * the given SurfaceSet, and the returned string only labels the future.
 */
package camera.capture;

import callbacks.ListenableFutureHelper;
import checks.AvatarBindingAdapter;
import compat.CameraSessionException;
import compat.SessionStateHolder;
import impl.CaptureListValidator;
import impl.DeferrableSurface;
import params.SurfaceSet;

import java.util.List;

public final class OpenCaptureSessionTask implements ListenableFutureHelper.CompletionCallback
{
    /**
     * Raw List, read back as DeferrableSurface entries in resolveCompleter.
     */
    public final List outputs;
    public final SessionStateHolder configuration;
    public final SurfaceSet processor;
    public final CaptureSessionBase captureSession;

    public OpenCaptureSessionTask(CaptureSessionBase captureSession, List output, SessionStateHolder config, SurfaceSet processor) {
        this.captureSession = captureSession;
        this.outputs = output;
        this.configuration = config;
        this.processor = processor;
    }

    @Override
    public final Object resolveCompleter(ListenableFutureHelper.CompleterResult completerResult) throws CameraSessionException, DeferrableSurface.SurfaceClosedException
    {
        CaptureSessionBase captureSession = this.captureSession;
        List<DeferrableSurface> outputs = this.outputs;
        SessionStateHolder configuration = this.configuration;
        SurfaceSet processor = this.processor;

        synchronized (captureSession.lock)
        {
            synchronized (captureSession.lock)
            {
                // Previously held surfaces are released before the new list's use counts are
                // incremented and stored, so the session keeps references only to the current
                // outputs.
                captureSession.releaseHeldSurfaces();
                CaptureListValidator.incrementAll(outputs);
                captureSession.heldSurfaces = outputs;
            }
            // A completer already recorded fails this check, so one session can be opened only
            // once. The completer is stored before the creation call is made.
            AvatarBindingAdapter.checkState(captureSession.openSessionCompleter == null, "The openCaptureSessionCompleter can only set once!");
            captureSession.openSessionCompleter = completerResult;
            configuration.impl.createCaptureSession(processor);

            return "openCaptureSession[session=" + captureSession + "]";
        }
    }
}
