package app.identity;

import com.pelvidex.lighthouse.ui.identity.JoinTeamCodeFragment;

/**
 * Injection entry point that gives JoinTeamCodeFragment its dependencies.
 */
public interface JoinTeamCodeFragmentEntryPoint {
    /**
     * FragmentCImplBase forwards this to injectJoinTeamCodeFragment. The injectFragment overloads
     * differ only by parameter type.
     */
    void injectFragment(JoinTeamCodeFragment joinTeamCodeFragment);
}
