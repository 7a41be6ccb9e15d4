package app.mine.di;

import android.content.Intent;
import android.view.View;

import app.dialog.MineAdapter;

import com.pelvidex.lighthouse.ui.member.MemberListActivity;
import com.pelvidex.lighthouse.ui.mine.MineFragment;

/**
 * Click handler for MineFragment: action 0 opens the member list, and any other value takes the
 * debug path on the adapter.
 */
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
                t8.f_2<Object>[] delegates = MineFragment.propertyDelegates;
                w.h_2.e(fragment, "this$0");
                // Personal accounts do nothing here; only non-personal accounts open the member
                // list.
                if (!fragment.getViewModel().accountRepository.currentAccount.getValue().isPersonal()) {
                    Intent intent = new Intent(fragment.v(), MemberListActivity.class);
                    // FLAG_ACTIVITY_SINGLE_TOP
                    intent.addFlags(536870912);
                    fragment.q0(intent);
                    return;
                }
                return;
            default:
                MineFragment fragment2 = this.fragment;
                t8.f_2<Object>[] delegates2 = MineFragment.propertyDelegates;
                w.h_2.e(fragment2, "this$0");
                ((MineAdapter) fragment2.adapter.getValue()).v0(fragment2.u(), "debug");
                return;
        }
    }
}
