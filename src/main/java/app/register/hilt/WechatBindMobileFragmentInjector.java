/*
 * Implemented by the Hilt component; HiltWechatBindMobileFragment.inject casts to it.
 */
package app.register.hilt;

import com.pelvidex.lighthouse.ui.register.WechatBindMobileFragment;

public interface WechatBindMobileFragmentInjector {
    void inject(WechatBindMobileFragment fragment);
}
