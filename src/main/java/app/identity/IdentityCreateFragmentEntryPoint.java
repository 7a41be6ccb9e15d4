package app.identity;

import com.pelvidex.lighthouse.ui.identity.IdentityCreateFragment;

/**
 * Injection entry point that gives IdentityCreateFragment its dependencies.
 */
public interface IdentityCreateFragmentEntryPoint {
    /**
     * FragmentCImplBase forwards this to injectIdentityCreateFragment. The injectFragment
     * overloads differ only by parameter type.
     */
    void injectFragment(IdentityCreateFragment identityCreateFragment);
}
