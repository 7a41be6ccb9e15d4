/*
 * Handles clicks for three screens in one listener, picking the action by kind and casting target
 * to the type that action needs. Kind 0 goes back from the verify fragment, kind 1 accepts privacy
 * on the splash screen and starts its startup steps, and any other kind opens team creation.
 */
package app.register.hilt;

import android.content.Intent;
import android.view.View;

import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity;
import com.pelvidex.lighthouse.ui.register.RegisterVerifyFragment;
import com.pelvidex.lighthouse.ui.splash.SplashActivity;
import com.pelvidex.lighthouse.ui.team.CreateOrJoinTeamActivity;
import com.pelvidex.lighthouse.viewmodel.SplashViewModel;
import com.tencent.mmkv.MMKV;

import androidx.lifecycle.ViewModelKt;
import app.lighthouse.core.PushHelper;
import app.lighthouse.coroutine.SplashStepFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must match the type that kind casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RegisterVerifyFragment fragment = (RegisterVerifyFragment) target;
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 1: {
                SplashActivity activity = (SplashActivity) target;
                SplashViewModel model = activity.getViewModel();
                // The flag is stored and push is initialized before the flow is launched, so the
                // startup steps run after both.
                MMKV.defaultMMKV().encode("agreePrivacy", true);
                PushHelper.Companion.init(model.getApplication());
                // Runs in the ViewModel's scope, so the flow is cancelled when that ViewModel is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SplashStepFlow(model).invoke(continuation));
                return;
            }
            default: {
                CreateOrJoinTeamActivity activity = (CreateOrJoinTeamActivity) target;
                Intent intent = new Intent(activity, CreateTeamActivity.class);
                // SINGLE_TOP avoids a second CreateTeamActivity when one is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
