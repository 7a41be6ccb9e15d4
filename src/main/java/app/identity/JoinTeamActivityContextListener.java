/*
 * Injects the join-team activity the first time its context becomes available. The listener sets
 * the injected flag, casts the activity's component to JoinTeamActivityEntryPoint and calls
 * injectActivity. Later callbacks see the flag and do nothing. The cast to JoinTeamActivity throws
 * if the listener was given any other subclass.
 */
package app.identity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity;

public class JoinTeamActivityContextListener implements OnContextAvailableListener {
    public final JoinTeamActivityBase activity;

    public JoinTeamActivityContextListener(JoinTeamActivityBase joinTeamActivityBase) {
        this.activity = joinTeamActivityBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        JoinTeamActivityBase joinTeamActivityBase = this.activity;
        if (!joinTeamActivityBase.injected) {
            joinTeamActivityBase.injected = true;
            ((JoinTeamActivityEntryPoint) joinTeamActivityBase.generatedComponent()).injectActivity((JoinTeamActivity) joinTeamActivityBase);
        }
    }
}
