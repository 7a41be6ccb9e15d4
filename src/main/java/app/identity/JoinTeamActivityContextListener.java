package app.identity;

import android.content.Context;

import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity;

/**
 * Injects JoinTeamActivity on the first context callback only.
 */
public class JoinTeamActivityContextListener implements a.b_2 {
    public final JoinTeamActivityBase activity;

    public JoinTeamActivityContextListener(JoinTeamActivityBase joinTeamActivityBase) {
        this.activity = joinTeamActivityBase;
    }

    @Override
    public void a(Context context) {
        JoinTeamActivityBase joinTeamActivityBase = this.activity;
        if (!joinTeamActivityBase.injected) {
            // The flag is set first, so later callbacks skip injection.
            joinTeamActivityBase.injected = true;
            ((JoinTeamActivityEntryPoint) joinTeamActivityBase.e()).injectActivity((JoinTeamActivity) joinTeamActivityBase);
        }
    }
}
