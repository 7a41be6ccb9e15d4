/*
 * Routes clicks from MineFragment to one of two screens by action code. Code 0 opens the user info
 * screen; any other code opens system settings. Both branches add the same single-top flag and
 * start the activity from the fragment, which also supplies the intent's context.
 */
package app.mine.di;

import android.content.Intent;
import android.view.View;

import com.pelvidex.lighthouse.ui.mine.MineFragment;
import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;
import com.pelvidex.lighthouse.ui.mine.UserInfoActivity;

public final class MineSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MineFragment fragment;

    public MineSettingsClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MineFragment fragment = this.fragment;
                // Throws if the captured fragment is null, before any intent is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), UserInfoActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP
                intent.addFlags(536870912);
                fragment.startActivity(intent);
                return;
            default:
                MineFragment fragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intent intent2 = new Intent(fragment2.getContext(), SystemSettingActivity.class);
                // Same flag value as the first branch.
                intent2.addFlags(536870912);
                fragment2.startActivity(intent2);
                return;
        }
    }
}
