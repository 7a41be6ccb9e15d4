/*
 * Click handler whose behaviour is fixed by the action code given at construction. The non-zero
 * branch reads the team id from the user repository's current value at click time, builds a
 * teamManagement page address carrying it as the teamId query parameter with OkHttp's
 * HttpUrl.Builder, and launches WebpageActivity with that address.
 */
package app.member.inject;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.pelvidex.lighthouse.ui.browser.WebpageActivity;
import com.pelvidex.lighthouse.ui.member.MemberListActivity;

import okhttp3.HttpUrl;

/**
 * An action of 0 goes back. Any other value opens the team-management web page for the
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
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                MemberListActivity activity1 = MemberListClickListener.this.activity;
                // Read at click time, so a team change after the listener was made is reflected.
                String curTeamId = activity1.getViewModel().getUserRepository().getUserFlow().getValue().getTeamId();
                // A missing team id becomes an empty string, so the query still carries teamId
                // with an empty value, as teamId=.
                if (curTeamId == null) {
                    curTeamId = "";
                }
                String teamId = curTeamId;
                HttpUrl.Builder builder2 = HttpUrl.get("https://h5.app.example/").newBuilder();
                // The builder percent-encodes the path segment and query value, so a team id
                // containing & or spaces cannot split the query.
                builder2.addPathSegment("teamManagement");
                builder2.addQueryParameter("teamId", teamId);
                String url = builder2.build().toString();
                // The address goes in the data extra; title is put explicitly as a null String.
                Intent putExtra = new Intent(activity1, WebpageActivity.class).putExtra("data", url).putExtra("title", (String) null);
                // SINGLE_TOP skips a second launch when WebpageActivity is already on top of its
                // stack; NEW_TASK lets it start in its own task.
                putExtra.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                putExtra.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity1.startActivity(putExtra);
                return;
        }
    }
}
