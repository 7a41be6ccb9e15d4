/*
 * Declares the injection call that the fragment's component makes for a CreateTeamSuccessFragment.
 */
package app.identity;

import com.pelvidex.lighthouse.ui.identity.CreateTeamSuccessFragment;

public interface CreateTeamSuccessFragmentEntryPoint {
    void injectFragment(CreateTeamSuccessFragment createTeamSuccessFragment);
}
