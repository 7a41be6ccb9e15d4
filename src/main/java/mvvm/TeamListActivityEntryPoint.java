package mvvm;

import com.pelvidex.lighthouse.ui.team.TeamListActivity;

/**
 * Injection entry point that gives TeamListActivity its dependencies.
 */
public interface TeamListActivityEntryPoint {
    /**
     * Fills the activity's injected fields; BaseVmActivity.inject calls it.
     */
    void injectTeamListActivity(TeamListActivity teamListActivity);
}
