/*
 * Declares the injection call that the fragment's component makes for a CreateTeamFragment.
 */
package app.identity;

import com.pelvidex.lighthouse.ui.identity.CreateTeamFragment;

public interface CreateTeamFragmentEntryPoint {
    void injectFragment(CreateTeamFragment createTeamFragment);
}
