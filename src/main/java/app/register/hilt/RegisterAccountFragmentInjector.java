/*
 * Implemented by the Hilt component; HiltRegisterAccountFragment.inject casts to it.
 */
package app.register.hilt;

import com.pelvidex.lighthouse.ui.register.RegisterAccountFragment;

public interface RegisterAccountFragmentInjector {
    void inject(RegisterAccountFragment fragment);
}
