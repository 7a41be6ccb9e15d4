/*
 * Handles clicks for three screens in one listener, choosing by kind and casting target to match.
 * Kind 0 resends the registration code, kind 1 leaves the bind-confirm screen, and any other kind
 * opens team joining.
 */
package app.register.hilt;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity;
import com.pelvidex.lighthouse.ui.register.RegisterVerifyFragment;
import com.pelvidex.lighthouse.ui.register.WechatConfirmBindFragment;
import com.pelvidex.lighthouse.ui.team.CreateOrJoinTeamActivity;

public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RegisterClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RegisterVerifyFragment fragment = (RegisterVerifyFragment) target;
                // Sends to the mobile number taken from the fragment's args.
                fragment.getViewModel().sendRegisterCode(fragment.getArgs().getMobile());
                return;
            }
            case 1: {
                WechatConfirmBindFragment fragment = (WechatConfirmBindFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // getActivity is null once the fragment is detached, so a late click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                CreateOrJoinTeamActivity activity = (CreateOrJoinTeamActivity) target;
                Intent intent = new Intent(activity, JoinTeamActivity.class);
                // SINGLE_TOP keeps a JoinTeamActivity that is already on top from being stacked
                // again.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
