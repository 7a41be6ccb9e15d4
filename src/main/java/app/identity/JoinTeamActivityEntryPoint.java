package app.identity;

import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity;

/**
 * Injection entry point that gives JoinTeamActivity its dependencies.
 */
public interface JoinTeamActivityEntryPoint {
    /**
     * IdentityActivityEntryPoint has a method with the same name. On one component, only the
     * parameter type tells the two apart.
     */
    void injectActivity(JoinTeamActivity joinTeamActivity);
}
