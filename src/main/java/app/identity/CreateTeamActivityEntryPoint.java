/*
 * Declares the injection call that the activity's component makes for a CreateTeamActivity.
 */
package app.identity;

import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity;

public interface CreateTeamActivityEntryPoint {
    void injectActivity(CreateTeamActivity createTeamActivity);
}
