package app.identity;

import com.pelvidex.lighthouse.ui.identity.IdentityActivity;

/**
 * Injection entry point that gives IdentityActivity its dependencies.
 */
public interface IdentityActivityEntryPoint {
    /**
     * JoinTeamActivityEntryPoint has a method with the same name. On one component, only the
     * parameter type tells the two apart.
     */
    void injectActivity(IdentityActivity identityActivity);
}
