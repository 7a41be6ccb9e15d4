/*
 * Bundles callbacks for activity results, refresh events, pipeline steps and completer-based
 * futures into one class, with type picking the branch inside each method. Activity results decode
 * a picked image as a QR code, start the scan activity, load feedback pictures or upload an
 * avatar. apply either starts a processing session's request processor and flushes its queued
 * work, or runs a SQL string. resolveCompleter starts an AE precapture, turns the torch on,
 * records a release completer, or forwards another future's outcome.
 */
package camera.capture;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;

import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;
import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityTeamListFragment;
import com.pelvidex.lighthouse.ui.identity.JoinTeamFragment;
import com.pelvidex.lighthouse.ui.mine.FeedbackActivity;
import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeMemberListFragment;
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel;

import callbacks.ListenableFutureHelper;
import camera2.Camera2Keys;
import checks.AvatarBindingAdapter;
import concurrent.FutureCompleter;
import core.OperationCanceledException;
import coroutines.Dispatchers;
import coroutines.ImageLoader;
import flows.Flow;
import flows.FlowCombiner;
import flows.FlowCompletion;
import flows.FlowSource;
import functions.Function;
import futures.FutureUtils;
import impl.CaptureConfig;
import impl.Config;
import impl.ConfigOption;
import impl.DeferrableSurface;
import impl.MutableOptionsBundle;
import impl.OptionsConfig;
import impl.SessionProcessorSurface;
import impl.SessionRequest;
import layout.RefreshLayout;
import app.lighthouse.core.Picture;
import pipeline.Pipeline;
import refresh.OnRefreshListener;
import app.sqlite.SqlDatabase;
import app.lighthouse.coroutine.DecodeQrcodeImageContinuation;
import app.lighthouse.coroutine.ScanCodeDecodeFlow;
import app.lighthouse.coroutine.ScanDecodeFailureCoroutine;
import app.lighthouse.coroutine.ScanResultCoroutine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

// type selects which of the bundled callbacks an instance runs
public final class TaggedResultAdapter implements ListenableFutureHelper.CompletionCallback, Function, Pipeline.Step, androidx.activity.result.b_2, OnRefreshListener {

	/**
	 * Each method reads its own values: a uses 7, 9 and 10, apply uses 3, onEvent uses 8, and
	 * resolveCompleter uses 0 to 2. Every other value falls to that method's default branch, so
	 * type must match the target's class for the method called.
	 */
	public final int type;
	public final Object target;

	public TaggedResultAdapter(Object target, int type) {
		this.type = type;
		this.target = target;
	}

		@Override
    public void a(Object obj) {
        switch (type) {
		case 7:
			ScanCodeFragment scanCodeFragment = (ScanCodeFragment)target;
        androidx.activity.result.a_2 scanResult = (androidx.activity.result.a_2)obj;
        // -1 is Activity.RESULT_OK. Any other code, a null intent or a missing data list is
        // ignored.
        if (scanResult.a == -1) {
            Intent intent = scanResult.b;
            if (intent != null) {
                ArrayList arrayList = intent.getParcelableArrayListExtra("data");
                if (arrayList != null) {
                    ScanCodeViewModel scanCodeViewModel = scanCodeFragment.getViewModel();
                    // Only the first picture is decoded; an empty list throws
                    // IndexOutOfBoundsException here.
                    Uri uri = ((Picture)arrayList.get(0)).fileUri;
                    Objects.requireNonNull(scanCodeViewModel);
                    // The decode continuation runs on Dispatchers.IO and its output feeds
                    // ScanCodeDecodeFlow. ScanDecodeFailureCoroutine is combined in,
                    // ScanResultCoroutine is attached on completion, and launchIn starts it in the
                    // view model's scope.
                    Flow flow = new FlowCompletion(new FlowCombiner(new ScanCodeDecodeFlow(ImageLoader.flowOn(new FlowSource<Object>(new DecodeQrcodeImageContinuation(scanCodeViewModel, uri, null)), Dispatchers.IO), scanCodeViewModel), new ScanDecodeFailureCoroutine(scanCodeViewModel, null)), new ScanResultCoroutine(scanCodeViewModel, null));
					ImageLoader.launchIn(flow, CommonUtils.scopeOf(scanCodeViewModel));
                }
            }
        }
					return;
				case 9:
					JoinTeamFragment fragment = (JoinTeamFragment)target;
        Boolean bool = (Boolean)obj;
        if (bool.booleanValue()) {
            // Unlike the home screen's handler, no intent flags are added here.
            fragment.q0(new Intent(fragment.v(), ScanCodeActivity.class));
        }
					return;
				case 10:
					FeedbackActivity feedbackActivity = (FeedbackActivity)target;
        androidx.activity.result.a_2 feedbackResult = (androidx.activity.result.a_2)obj;
        if (feedbackResult.a == -1) {
            Intent feedbackData = feedbackResult.b;
            if (feedbackData != null) {
                ArrayList pictures = feedbackData.getParcelableArrayListExtra("data");
                if (pictures != null) {
                    // The list replaces the adapter's pictures only on RESULT_OK with a non-null
                    // intent and list.
                    feedbackActivity.pictureAdapter.setPictures(pictures);
                }
            }
        }
			return;
		default:
			UserInfoFragment userInfoFragment = (UserInfoFragment)target;
        androidx.activity.result.a_2 userInfoResult = (androidx.activity.result.a_2)obj;
        if (userInfoResult.a == -1) {
            Intent userInfoData = userInfoResult.b;
            // A null intent gives a null picture, so the upload is skipped instead of throwing.
            Picture picture = userInfoData == null ? null : (Picture)userInfoData.getParcelableExtra("data");
            if (picture != null) {
                userInfoFragment.getViewModel().uploadAvatar(picture);
			}
		}
			return;
	}
	}

    @Override
    public Object apply(Object obj) {
			switch (type) {

				case 3:
					ProcessingCaptureSession processingSession = (ProcessingCaptureSession)this.target;
					Void unused = (Void)obj;
        CaptureSession captureSession = processingSession.captureSession;
        // Starting requires processorState 2; the message names the actual state through
        // StateNames.
        AvatarBindingAdapter.checkArgument(processingSession.processorState == 2, androidx.activity.f_2.a("Invalid state state:").append(StateNames.nameOf(processingSession.processorState)).toString());
        List<DeferrableSurface> surfaces = processingSession.processorSessionConfig.getSurfaces();
        ArrayList<SessionProcessorSurface> processorSurfaces = new ArrayList<>();
					for (DeferrableSurface surface : surfaces) {
            // Every surface must be a SessionProcessorSurface because RequestProcessor takes that
            // typed list; the first surface of another type fails the check.
            AvatarBindingAdapter.checkArgument(surface instanceof SessionProcessorSurface, "Surface must be SessionProcessorSurface");
            processorSurfaces.add((SessionProcessorSurface)surface);
        }
        // The processor is stored on the session before onCaptureSessionStart is called, and
        // processorState moves to 3 only afterwards.
        RequestProcessor requestProcessor = processingSession.requestProcessor = new RequestProcessor(captureSession, processorSurfaces);
        processingSession.sessionProcessor.onCaptureSessionStart(requestProcessor);
        processingSession.processorState = 3;
        // Work queued before this point is replayed now. The pending capture config is cleared
        // before it is issued, so it is sent once.
        SessionRequest pendingRequest = processingSession.sessionRequest;
        if (pendingRequest != null) {
            processingSession.applySessionRequest(pendingRequest);
        }
        if (processingSession.pendingCaptureConfig != null) {
            List pendingConfigs = Arrays.asList(new CaptureConfig[]{processingSession.pendingCaptureConfig});
            processingSession.pendingCaptureConfig = null;
            processingSession.issueCaptureRequests(pendingConfigs);
        }
 					return null;

				default:
					String sql = (String)this.target;
        ((SqlDatabase)obj).execSQL(sql);
        return null;
			}
    }

			@Override
    public void onEvent(RefreshLayout refreshLayout) {
        // Type 8 reloads the team list; any other type refreshes the notice member list.
        switch (this.type){
		case 8:
			IdentityTeamListFragment teamListFragment = (IdentityTeamListFragment)this.target;
        teamListFragment.getViewModel().loadTeamList();
			return;
		default:
				NoticeMemberListFragment memberListFragment = (NoticeMemberListFragment)this.target;
        memberListFragment.refreshMembers();
			return;
    }
	}

		@Override
    public Object resolveCompleter(ListenableFutureHelper.CompleterResult completerResult) {
        switch (this.type){

				case 0:
					CapturePipeline.AePreCaptureTask preCaptureTask = (CapturePipeline.AePreCaptureTask)this.target;
        FocusMeteringControl focusMeteringControl = preCaptureTask.cameraControl.focusMeteringControl;
        // An inactive focus-metering control fails the future with OperationCanceledException; a
        // null completer skips that.
        if (!focusMeteringControl.active) {
            if (completerResult != null) {
                completerResult.setException(new OperationCanceledException("Camera is not active."));
            }
        } else {
            // Builds a one-off request on the repeating surface with the control's template.
            // CONTROL_AE_PRECAPTURE_TRIGGER is set at OPTIONAL priority, and AePrecaptureCallback
            // receives the completer.
            CaptureConfig.CaptureConfigBuilder builder = new CaptureConfig.CaptureConfigBuilder();
            builder.templateType = focusMeteringControl.templateType;
            builder.useRepeatingSurface = true;
            MutableOptionsBundle optionsBundle = MutableOptionsBundle.create();
					CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
            // CONTROL_AE_PRECAPTURE_TRIGGER_START
            Integer trigger = 1;
            // The id joins the prefix with the key name, so android.control.aePrecaptureTrigger
            // becomes camera2.captureRequest.option.android.control.aePrecaptureTrigger.
            String optionId = "camera2.captureRequest.option." + key.getName();
					optionsBundle.insertOption(new ConfigOption<>(optionId, Object.class, key), Config.OptionPriority.OPTIONAL, trigger);
            builder.addImplementationOptions(new Camera2Keys(OptionsConfig.from(optionsBundle)));
            builder.addCameraCaptureCallback(new AePrecaptureCallback(focusMeteringControl, completerResult));
            focusMeteringControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
        }
        // Set whether or not the request was submitted.
        preCaptureTask.pipeline.preCaptureTriggered = true;
        return "AePreCapture";

				case 1:
					((CapturePipeline.TorchTask)this.target).cameraControl.torchControl.enableTorch(completerResult, true);
				return "TorchOn";
				
				case 2:
					CaptureSession captureSession = (CaptureSession)this.target;
        synchronized (captureSession.stateLock) {
            StringBuilder message = new StringBuilder();
            message.append("Release completer expected to be null");
            // The check and the store both happen under stateLock, so a second release while a
            // completer is held fails instead of overwriting it.
            AvatarBindingAdapter.checkState(captureSession.releaseCompleter == null, message.toString());
					captureSession.releaseCompleter = completerResult;
            StringBuilder description = new StringBuilder();
            description.append("Release[session=");
            description.append(captureSession);
            description.append("]");
            return description.toString();
        }

				default:
					FutureCompleter future = (FutureCompleter)this.target;
        // Passes the future's outcome through the identity function into completerResult on a
        // direct executor.
        FutureUtils.propagateTransform(false, future, FutureUtils.IDENTITY_FUNCTION, completerResult, CommonUtils.directExecutor());
        StringBuilder propagating = new StringBuilder();
        propagating.append("nonCancellationPropagating[");
        propagating.append(future);
        propagating.append("]");
        return propagating.toString();
    
				}
    }
}
