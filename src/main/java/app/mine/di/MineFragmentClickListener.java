/*
 * Handles two click actions for MineFragment, chosen by the action code passed in. Code 0 opens
 * the member list, but only for a non-personal user; every other code shows the fragment's adapter
 * under the tag "debug".
 */
package app.mine.di;

import android.content.Intent;
import android.view.View;

import com.pelvidex.lighthouse.ui.member.MemberListActivity;
import com.pelvidex.lighthouse.ui.mine.MineFragment;

public final class MineFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MineFragment fragment;

    public MineFragmentClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MineFragment fragment = this.fragment;
                // Fails fast if the captured fragment is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reads the current user from the repository's flow; for a personal user there is
                // no navigation and the click does nothing.
                if (!fragment.getViewModel().getUserRepository().getUserFlow().getValue().isPersonal()) {
                    Intent intent = new Intent(fragment.getContext(), MemberListActivity.class);
                    // FLAG_ACTIVITY_SINGLE_TOP
                    intent.addFlags(536870912);
                    fragment.startActivity(intent);
                    return;
                }
                return;
            default:
                MineFragment fragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.getAdapter().show(fragment2.getChildFragmentManager(), "debug");
                return;
        }
    }
}
