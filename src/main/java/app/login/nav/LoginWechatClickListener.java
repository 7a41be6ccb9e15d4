/*
 * Shared click listeners for the login and WeChat bind screens, with behavior picked by a type
 * code fixed at construction.
 */
package app.login.nav;

import android.view.View;

import com.pelvidex.lighthouse.ui.login.LoginActivity;
import com.pelvidex.lighthouse.ui.register.WechatConfirmBindFragment;

public final class LoginWechatClickListener implements View.OnClickListener {

    public final int type;

    /**
     * Holds no state apart from type, so one instance can serve any number of views.
     */
    public static final LoginWechatClickListener LOGIN_CLICK = new LoginWechatClickListener(0);
    public static final LoginWechatClickListener WECHAT_BIND_CLICK = new LoginWechatClickListener(1);

    public LoginWechatClickListener(int i) {
            this.type = i;
        }
    @Override
    public final void onClick(View view) {
            switch (this.type) {
                case 0:
                    // Only reads the activity's static field; the click has no other effect.
                    int i = LoginActivity.DEFAULT_FLAG;
                    return;
                default:
                    // Any code other than 0 flips the clicked view's selected state: a selected
                    // view becomes unselected, and the reverse.
                    view.setSelected(!view.isSelected());
                    return;
            }
        }

}
