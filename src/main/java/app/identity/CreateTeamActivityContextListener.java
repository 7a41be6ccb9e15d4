/*
 * Injects the create-team activity the first time its context becomes available. The listener sets
 * the activity's injected flag, casts the activity's component to CreateTeamActivityEntryPoint and
 * calls injectActivity. Later callbacks see the flag and do nothing. The cast to
 * CreateTeamActivity throws if the listener was given any other subclass.
 */
package app.identity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity;

public class CreateTeamActivityContextListener implements OnContextAvailableListener {
    public final CreateTeamActivityBase activity;

    public CreateTeamActivityContextListener(CreateTeamActivityBase createTeamActivityBase) {
        this.activity = createTeamActivityBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        CreateTeamActivityBase createTeamActivityBase = this.activity;
        if (!createTeamActivityBase.injected) {
            createTeamActivityBase.injected = true;
            ((CreateTeamActivityEntryPoint) createTeamActivityBase.generatedComponent()).injectActivity((CreateTeamActivity) createTeamActivityBase);
        }
    }
}
