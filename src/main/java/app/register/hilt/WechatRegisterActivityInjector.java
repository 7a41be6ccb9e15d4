/*
 * Implemented by the Hilt component; WechatRegisterActivityContextListener casts to it to inject.
 */
package app.register.hilt;

import com.pelvidex.lighthouse.ui.register.WechatRegisterActivity;

public interface WechatRegisterActivityInjector {
    void inject(WechatRegisterActivity context);
}
