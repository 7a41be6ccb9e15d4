package app.identity;

import com.pelvidex.lighthouse.ui.identity.IdentityTeamListFragment;

/**
 * Injection entry point that gives IdentityTeamListFragment its dependencies.
 */
public interface IdentityTeamListFragmentEntryPoint {
    /**
     * FragmentCImplBase forwards this to injectIdentityTeamListFragment. The injectFragment
     * overloads differ only by parameter type.
     */
    void injectFragment(IdentityTeamListFragment identityTeamListFragment);
}
