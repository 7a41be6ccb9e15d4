/*
 * Implemented by the Hilt component; HiltRegisterVerifyFragment.inject casts to it.
 */
package app.register.hilt;

import com.pelvidex.lighthouse.ui.register.RegisterVerifyFragment;

public interface RegisterVerifyFragmentInjector {
    void inject(RegisterVerifyFragment fragment);
}
