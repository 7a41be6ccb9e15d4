/*
 * Implemented by the Hilt component; HiltRegisterPasswordFragment.inject casts to it.
 */
package app.register.hilt;

import com.pelvidex.lighthouse.ui.register.RegisterPasswordFragment;

public interface RegisterPasswordFragmentInjector {
    void inject(RegisterPasswordFragment fragment);
}
