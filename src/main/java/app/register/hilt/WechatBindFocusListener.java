/*
 * Copies a view's focus onto the selected state of the binding's codeFrame, so the frame shows as
 * selected only while that view has focus.
 */
package app.register.hilt;

import app.databinding.FragmentWechatBindMobileBinding;

import android.view.View;

public final class WechatBindFocusListener implements View.OnFocusChangeListener {
    public final FragmentWechatBindMobileBinding $this_with;

    public WechatBindFocusListener(FragmentWechatBindMobileBinding fragmentWechatBindMobileBinding) {
        this.$this_with = fragmentWechatBindMobileBinding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.$this_with.codeFrame.setSelected(hasFocus);
    }
}
