/*
 * Packs several small deferred jobs into one Runnable so each can be posted to an executor with
 * two captured objects. run() casts first and second to the types the chosen job expects and does
 * that job. The jobs remove a capture callback, fan a capture result out to listeners, and deliver
 * session and image-available events. Others wait on a surface's termination, react to camera
 * state for a stream observer, clear a finished surface request, and forward a query to an
 * interceptor's callback.
 */
package camera.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.p_2$b;
import androidx.camera.view.PreviewView;

import callbacks.ListenableFutureHelper;
import compat.CaptureSessionConfig;
import compat.CaptureSessionUtil;
import core.Logger;
import futures.FutureChain;
import futures.FutureUtils;
import impl.CameraCaptureCallback;
import impl.CameraInfo;
import impl.CameraState;
import impl.DeferrableSurface;
import impl.ImageReaderProxy;
import impl.ResultHolder;
import impl.StateObservable;
import persistence.QueryInterceptor;
import streams.StreamingAsyncFunction;
import streams.StreamingFailureCallback;
import streams.SurfaceReleaseListener;
import streams.WaitForStreamingResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

// type selects which of the bundled tasks an instance runs
public final class DispatchRunnable implements Runnable {

	/**
	 * Values 0 to 7 have their own branches; any other value runs the query-callback branch.
	 */
	public final int type;
	public final Object first;
	public final Object second;

	/**
	 * Arguments come in the order first, second, type. A type that doesn't match the arguments'
	 * classes fails only later, as a ClassCastException inside run().
	 */
	public DispatchRunnable(Object first, Object second, int type) {
		this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0:
			CameraControl cameraControl = (CameraControl) this.first;
			CameraCaptureCallback captureCallback = (CameraCaptureCallback) this.second;
			CameraControl.CaptureCallbackSet callbackSet = cameraControl.captureCallbackSet;
			// Removing from both the callback list and the executor map leaves no stale executor
			// entry for the callback.
			callbackSet.callbacks.remove(captureCallback);
			callbackSet.callbackExecutors.remove(captureCallback);
			return;
			case 1:
			CameraControl.SessionCallback sessionCallback = (CameraControl.SessionCallback)this.first;
			TotalCaptureResult totalCaptureResult = (TotalCaptureResult)this.second;

			Objects.requireNonNull(sessionCallback);
			// Listeners returning true are collected and removed after the loop instead of inside
			// the loop over the same collection. With three listeners where only the second
			// returns true, the other two stay for the next result.
			HashSet<CameraControl.CaptureResultListener> completed = new HashSet<CameraControl.CaptureResultListener>();
			for (CameraControl.CaptureResultListener listener : sessionCallback.resultListeners) {
			    boolean done = listener.onCaptureResult(totalCaptureResult);
			    if (!done) continue;
			    completed.add(listener);
			}
			if (completed.isEmpty())
			    return;
					sessionCallback.resultListeners.removeAll(completed);
			return;
			case 2:
					CaptureSessionConfig.SessionCallbackHolder callbackHolder = (CaptureSessionConfig.SessionCallbackHolder) this.first;
					CameraCaptureSession session = (CameraCaptureSession) this.second;
					CaptureSessionUtil.deliver(callbackHolder.callback, session);
					return;
			case 3:
			androidx.camera.core.n_2 imageReader = (androidx.camera.core.n_2) first;
			ImageReaderProxy.CaptureCompleter imageListener = (ImageReaderProxy.CaptureCompleter) second;
			// A null reader fails here, before the listener is called.
			Objects.requireNonNull(imageReader);
			imageListener.onImageAvailable(imageReader);
			return;
			case 4:
					p_2$b readerCallback = (p_2$b) this.first;
					ImageReaderProxy.CaptureCompleter completer = (ImageReaderProxy.CaptureCompleter) this.second;
					// The completer receives the enclosing object reached through this$0, not
					// readerCallback itself.
					completer.onImageAvailable(readerCallback.this$0);
					return;
			case 5:
	    DeferrableSurface deferrableSurface = (DeferrableSurface) first;
	    String stackTrace = (String) second;
    	Objects.requireNonNull(deferrableSurface);
    	try {
    	    // get() blocks this thread until the termination future finishes. A normal finish
    	    // decrements the shared USED_COUNT and logs it beside TOTAL_COUNT.
    	    deferrableSurface.terminationFuture.get();
    	    deferrableSurface.logCounts("Surface terminated", DeferrableSurface.USED_COUNT.decrementAndGet(), DeferrableSurface.TOTAL_COUNT.get());
    	    return;
    	} catch (Exception exception) {
    	    // Any failure of get(), including cancellation or interruption, is logged with the
    	    // stackTrace string passed as second. It is then rethrown as IllegalArgumentException,
    	    // with the closed flag and use count read together under the surface's lock.
    	    Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
    	    synchronized (deferrableSurface.lock) {
    	        String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount);
			throw new IllegalArgumentException(message, exception);
	    }
		}

			case 6:
	    ResultHolder.ResultListener resultListener = (ResultHolder.ResultListener) this.first;
	    ResultHolder.Result result = (ResultHolder.Result) this.second;
	    PreviewView.e_2 idle = PreviewView.e_2.IDLE;
	    // Results are dropped while the listener's active flag is false.
	    if (resultListener.active.get()) {
	        if (result.isSuccess()) {
	            StateObservable.Observer observer = resultListener.observer;
	            if (!result.isSuccess()) {
	                throw new IllegalStateException("Result contains an error. Does not contain a value.");
	            }
	            Object value = result.value;
	            androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) observer;
	            Objects.requireNonNull(streamObserver);
	            // The value must be a CameraState.CameraStateEnum. CLOSING, CLOSED, RELEASING and
	            // RELEASED take the else branch below.
	            CameraState.CameraStateEnum cameraState = (CameraState.CameraStateEnum) value;
	            if (cameraState != CameraState.CameraStateEnum.CLOSING && cameraState != CameraState.CameraStateEnum.CLOSED && cameraState != CameraState.CameraStateEnum.RELEASING
	                    && cameraState != CameraState.CameraStateEnum.RELEASED) {
	                // OPENING, OPEN and PENDING_OPEN start the chain only while f is false, and f
	                // is set true at the end. A second open state therefore starts no second
	                // chain, and any other state in this branch does nothing.
	                if ((cameraState == CameraState.CameraStateEnum.OPENING || cameraState == CameraState.CameraStateEnum.OPEN || cameraState == CameraState.CameraStateEnum.PENDING_OPEN)
	                        && !streamObserver.f) {
	                    CameraInfo cameraInfo = streamObserver.a;
	                    streamObserver.a(idle);
	                    ArrayList futures = new ArrayList<>();
	                    // The chain waits on WaitForStreamingResolver's future, then runs
	                    // StreamingAsyncFunction, then TaggedFunction with tag 4, all on a direct
	                    // executor. It is stored in e so the closing and error paths below can
	                    // cancel it.
	                    FutureChain chain = FutureChain.from(ListenableFutureHelper.getFuture(new WaitForStreamingResolver(streamObserver, cameraInfo, futures))).transformAsync(new StreamingAsyncFunction(streamObserver), CommonUtils.directExecutor())
	                            .transform(new TaggedFunction(streamObserver, 4), CommonUtils.directExecutor());
	                    streamObserver.e = chain;
	                    StreamingFailureCallback failureCallback = new StreamingFailureCallback(streamObserver, futures, cameraInfo);
	                    Executor executor = CommonUtils.directExecutor();
	                    // The combiner, added as a listener, reports the chain's outcome to
	                    // failureCallback together with the shared futures list once the chain
	                    // completes.
	                    FutureUtils.FutureCombiner combiner = new FutureUtils.FutureCombiner<>(chain, failureCallback);
	                    chain.delegate.addListener(combiner, executor);
	                    streamObserver.f = true;
	                }
	            } else {
	                // Closing and released states reset to IDLE. Only if a chain was started is it
	                // cancelled, without interrupting, and e cleared.
	                streamObserver.a(idle);
	                if (streamObserver.f) {
	                    streamObserver.f = false;
	                    Future pending = streamObserver.e;
	                    if (pending != null) {
	                        pending.cancel(false);
	                        streamObserver.e = null;
	                    }
	                }
	            }
	        } else {
	            // On an error result, any pending chain is cancelled without interrupting and the
	            // observer returns to IDLE.
	            Objects.requireNonNull(result.error);
	            androidx.camera.view.a_2 failedObserver = (androidx.camera.view.a_2) resultListener.observer;
	            Future pendingFuture = failedObserver.e;
	            if (pendingFuture != null) {
	                pendingFuture.cancel(false);
	                failedObserver.e = null;
	            }
	            failedObserver.a(idle);
	        }
	    }
	    return;

			case 7:
			androidx.camera.view.e_2 implementation = (androidx.camera.view.e_2) first;
			androidx.camera.core.r_2 request = (androidx.camera.core.r_2) second;
	    androidx.camera.core.r_2 currentRequest = implementation.h;
	    // The stored request is cleared only if it is the same instance as the finished one, so a
	    // newer request set in the meantime survives.
	    if (currentRequest != null && currentRequest == request) {
	        implementation.h = null;
	        implementation.g = null;
	    }
	    androidx.camera.view.c_2.a_2 releaseListener = implementation.l;
	    // The release listener is nulled right after it is called, so one stored listener runs at
	    // most once.
	    if (releaseListener != null) {
	        ((SurfaceReleaseListener) releaseListener).a();
	        implementation.l = null;
	    }
			return;

			default:
			QueryInterceptor interceptor = (QueryInterceptor) first;
			String query = (String) second;
			// The query is reported with an empty argument list.
			interceptor.queryCallback.onQuery(query, new ArrayList<>(0));
			return;
		}
	}
}
