package app.member.inject;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.pelvidex.lighthouse.ui.browser.WebpageActivity;
import com.pelvidex.lighthouse.ui.member.MemberListActivity;

import f9.w_2;

/**
 * An action of 0 calls activity.h.b(). Any other value opens the team-management web page for the
 * current user's team.
 */
public final class MemberListClickListener implements View.OnClickListener {
    public final int action;
    public final MemberListActivity activity;

    public MemberListClickListener(MemberListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ComponentActivity activity = MemberListClickListener.this.activity;
                int companion = MemberListActivity.Companion;
                w.h_2.e(activity, "this$0");
                activity.h.b();
                return;
            default:
                MemberListActivity activity1 = MemberListClickListener.this.activity;
                int companion1 = MemberListActivity.Companion;
                w.h_2.e(activity1, "this$0");
                String curTeamId = activity1.getViewModel().userRepository.currentUser.getValue().getTeamId();
                // A user with no team id gets an empty teamId query value instead of null.
                if (curTeamId == null) {
                    curTeamId = "";
                }
                String teamId = curTeamId;
                w_2.a_2 builder = new w_2.a_2();
                builder.f(null, "https://h5.app.example/");
                w_2.a_2 builder2 = builder.c().f();
                builder2.a("teamManagement");
                builder2.b("teamId", teamId);
                String url = q.k_2.e(builder2, null, 1);
                // The title extra is deliberately an explicit null String.
                Intent putExtra = new Intent(activity1, WebpageActivity.class).putExtra("data", url).putExtra("title", (String) null);
                w.h_2.d(putExtra, "Intent(context, WebpageA\u2026tants.EXTRA_TITLE, title)");
                // SINGLE_TOP reuses a WebpageActivity already on top. NEW_TASK lets the start
                // succeed from a context without a task.
                putExtra.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                putExtra.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity1.startActivity(putExtra);
                return;
        }
    }
}
