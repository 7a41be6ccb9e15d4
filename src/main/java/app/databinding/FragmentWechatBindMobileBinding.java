/*
 * Gives typed access to the mobile binding layout, all under a LinearLayout root: a toolbar,
 * mobile number and verification code entries (both DeleteEditText), the get-code and next
 * buttons, a title, and their container layouts. bind resolves eight child ids in order, and the
 * first missing one ends binding with a NullPointerException carrying its resource name. Both
 * inflate overloads inflate without attaching, add to the parent only on request, and then bind,
 * so both inflate paths run the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWechatBindMobileBinding implements ViewBinding {
    public final TextView btnGetCode;
    public final TextView btnNext;
    public final FrameLayout codeFrame;
    /**
     * Found by the id viewMobile; it is a second LinearLayout, separate from the root held in
     * rootLayout.
     */
    public final LinearLayout mobileLayout;
    /**
     * Found by the id etLoginMobile, whose name does not match the field name.
     */
    public final DeleteEditText mobileEditText;
    public final LinearLayout rootLayout;
    public final MaterialToolbar titleToolbar;
    /**
     * A DeleteEditText found by etVerifyCode; its type differs from the VerificationCodeEditText
     * used in the log-off layout.
     */
    public final DeleteEditText verifyCodeEditText;

    /**
     * Two LinearLayouts arrive here: the first is the root and the last is the child found by
     * viewMobile. Swapping them would make getRoot return the inner layout.
     */
    public FragmentWechatBindMobileBinding(LinearLayout linearLayout, TextView textView, TextView textView2, DeleteEditText deleteEditText, DeleteEditText deleteEditText2, MaterialToolbar materialToolbar, TextView textView3, FrameLayout frameLayout, LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.btnGetCode = textView;
        this.btnNext = textView2;
        this.mobileEditText = deleteEditText;
        this.verifyCodeEditText = deleteEditText2;
        this.titleToolbar = materialToolbar;
        this.codeFrame = frameLayout;
        this.mobileLayout = linearLayout2;
    }

    public static FragmentWechatBindMobileBinding bind(View view) {
        // id tracks the current lookup, so the throw reports exactly the child that is missing.
        int id = R.id.btnGetCode;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.btnNext;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The mobile field's id is etLoginMobile; renaming it in the layout requires this
                // line to change too.
                id = R.id.etLoginMobile;
                DeleteEditText deleteEditText = (DeleteEditText) ViewBindings.findChildViewById(view, id);
                if (deleteEditText != null) {
                    id = R.id.etVerifyCode;
                    DeleteEditText deleteEditText2 = (DeleteEditText) ViewBindings.findChildViewById(view, id);
                    if (deleteEditText2 != null) {
                        id = R.id.titleBind;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                        if (materialToolbar != null) {
                            id = R.id.tvBindTitle;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.viewCode;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (frameLayout != null) {
                                    id = R.id.viewMobile;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        // The root cast assumes the layout root is a LinearLayout.
                                        return new FragmentWechatBindMobileBinding((LinearLayout) view, textView, textView2, deleteEditText, deleteEditText2, materialToolbar, textView3, frameLayout, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentWechatBindMobileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentWechatBindMobileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the layout root that bind casts; attaching is a separate
        // step.
        View inflate = layoutInflater.inflate(R.layout.fragment_wechat_bind_mobile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        // Covariant return type gives callers the LinearLayout root directly.
        return rootLayout;
    }
}
