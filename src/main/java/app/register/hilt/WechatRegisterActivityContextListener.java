/*
 * Injects a HiltWechatRegisterActivity into its component the first time its context becomes
 * available.
 */
package app.register.hilt;

import android.content.Context;

import com.pelvidex.lighthouse.ui.register.WechatRegisterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class WechatRegisterActivityContextListener implements OnContextAvailableListener {

    public final HiltWechatRegisterActivity activity;

    public WechatRegisterActivityContextListener(HiltWechatRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag lives on the activity, so later context callbacks skip injection. The cast
        // needs the activity to be a WechatRegisterActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((WechatRegisterActivityInjector) activity.generatedComponent()).inject((WechatRegisterActivity) activity);
        }
    }
}
