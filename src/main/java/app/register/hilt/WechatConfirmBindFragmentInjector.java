/*
 * Implemented by the Hilt component; HiltWechatConfirmBindFragment.inject casts to it.
 */
package app.register.hilt;

import com.pelvidex.lighthouse.ui.register.WechatConfirmBindFragment;

public interface WechatConfirmBindFragmentInjector {
    void inject(WechatConfirmBindFragment fragment);
}
