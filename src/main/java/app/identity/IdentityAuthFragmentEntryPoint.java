package app.identity;

import com.pelvidex.lighthouse.ui.identity.IdentityAuthFragment;

/**
 * Injection entry point that gives IdentityAuthFragment its dependencies.
 */
public interface IdentityAuthFragmentEntryPoint {
    /**
     * FragmentCImplBase forwards this to injectIdentityAuthFragment. The injectFragment overloads
     * differ only by parameter type.
     */
    void injectFragment(IdentityAuthFragment identityAuthFragment);
}
