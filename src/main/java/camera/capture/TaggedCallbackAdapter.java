/*
 * Bundles several unrelated callbacks into one class so one object can be handed to different
 * callback interfaces, with type choosing the behaviour inside methods that serve more than one
 * use. Boolean results either start the code-scanning activity or save a team QR code on
 * Dispatchers.IO. Completer callbacks post work to an executor or record a streaming completer.
 * The refresh, transaction and sequence hooks each act on one fixed target type.
 */
package camera.capture;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;
import com.pelvidex.lighthouse.ui.home.HomeFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeDetailFragment;
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel;

import java.util.Objects;

import callbacks.ListenableFutureHelper;
import coroutines.Dispatchers;
import coroutines.ImageLoader;
import flows.Flow;
import flows.FlowCombiner;
import flows.FlowSource;
import functions.Function;
import interop.ExecutorHolder;
import layout.RefreshLayout;
import persistence.Database;
import refresh.OnRefreshListener;
import app.lighthouse.coroutine.SaveTeamCodeCoroutine;
import app.lighthouse.coroutine.SaveTeamCodeErrorCoroutine;

// type selects which of the bundled callbacks an instance runs
public final class TaggedCallbackAdapter implements ListenableFutureHelper.CompletionCallback, BurstCaptureCallback.CaptureSequenceCallback, Function, androidx.activity.result.b_2, OnRefreshListener {

	/**
	 * Only a() and resolveCompleter read type. apply, onEvent and onSessionStateChange cast target
	 * directly.
	 */
	public final int type;
	public final Object target;
	
	public TaggedCallbackAdapter(Object target, int type) {
		this.type = type;
		this.target = target;
	}

		@Override
	    public void a(Object obj) {
	        switch (type) {
				case 5:
					HomeFragment homeFragment = (HomeFragment)this.target;
	        Boolean granted = (Boolean)obj;
	        // A false result does nothing.
	        if (granted.booleanValue()) {
	            Intent intent = new Intent(homeFragment.v(), ScanCodeActivity.class);
	            // FLAG_ACTIVITY_SINGLE_TOP
	            intent.addFlags(536870912);
	            homeFragment.q0(intent);
	        }
					return;
				default:
					// Any type other than 5 lands here, so target must then be an
					// AddMemberTeamQrcodeFragment.
					AddMemberTeamQrcodeFragment qrcodeFragment = (AddMemberTeamQrcodeFragment)this.target;
	        Boolean permitted = (Boolean)obj;
	        if (permitted.booleanValue()) {
	            AddMemberViewModel viewModel = qrcodeFragment.getViewModel();
	            ImageFilterView qrcodeView = qrcodeFragment.getBinding().ivQrcode;
	            Objects.requireNonNull(viewModel);
	            // The save coroutine runs on Dispatchers.IO with the error coroutine combined
	            // after it, and the flow is launched in the view model's scope.
	            Flow flow = ImageLoader.flowOn(new FlowCombiner(new FlowSource<Object>(new SaveTeamCodeCoroutine(viewModel, qrcodeView, null)), new SaveTeamCodeErrorCoroutine(viewModel, null)), Dispatchers.IO);
					ImageLoader.launchIn(flow, CommonUtils.scopeOf(viewModel));
	        }
					return;
			}
	    }

			@Override
	    public Object apply(Object obj) {
	        ((Database)target).endTransactionInternal();
	        return null;
	    }

			@Override
	    public void onEvent(RefreshLayout refreshLayout) {
					NoticeDetailFragment noticeDetailFragment = (NoticeDetailFragment)target;
	        noticeDetailFragment.getViewModel().loadDetail();
					return;
	    }

			@Override
	    public Object resolveCompleter(ListenableFutureHelper.CompleterResult completerResult) {
	        switch (this.type) {
			case 0:
				CameraControl cameraControl = (CameraControl)this.target;
	        // The completer goes to a TaskRunnable on the control's executor, so finishing the
	        // future is left to that task.
	        cameraControl.executor.execute(new TaskRunnable(cameraControl, completerResult, 0));
	        return "updateSessionConfigAsync";
			case 2:
				SynchronizedCaptureSession session = (SynchronizedCaptureSession)this.target;
	        // Only the completer is stored; the streaming future finishes when
	        // startStreamingCompleter is completed elsewhere.
	        session.startStreamingCompleter = completerResult;
	        StringBuilder description = new StringBuilder();
	        description.append("StartStreamingFuture[session=");
	        description.append(session);
	        description.append("]");
	        return description.toString();
			default:
				// Every type other than 0 and 2 reaches this branch, which needs an ExecutorHolder
				// target.
				ExecutorHolder holder = (ExecutorHolder)this.target;
	        holder.executor.execute(new TaskRunnable(holder, completerResult, 5));
	        return "addCaptureRequestOptions";
	    }
	    }

		@Override
		public void onSessionStateChange(CameraCaptureSession cameraCaptureSession, int sequenceId, boolean aborted) {
			CaptureSession captureSession = (CaptureSession)this.target;
	        // Under stateLock, the repeating requests from sessionConfig are reissued only when
	        // state is 5; in any other state the event is dropped.
	        synchronized (captureSession.stateLock) {
	            if (captureSession.state == 5) {
	                captureSession.issueRepeatingCaptureRequests(captureSession.sessionConfig);
	            }
	            return;
	        }

		}
}
