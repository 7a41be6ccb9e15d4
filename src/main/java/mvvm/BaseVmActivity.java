package mvvm;

import app.di.HiltActivity;

import com.pelvidex.lighthouse.ui.team.TeamListActivity;

/**
 * Hilt base of TeamListActivity (the generated Hilt_TeamListActivity, missing from the checkout).
 */
public abstract class BaseVmActivity extends HiltActivity {
    /**
     * The cast fails for any other subclass, so only TeamListActivity may extend this class.
     */
    @Override
    protected void inject() {
        ((TeamListActivityEntryPoint) generatedComponent()).injectTeamListActivity((TeamListActivity) this);
    }
}
