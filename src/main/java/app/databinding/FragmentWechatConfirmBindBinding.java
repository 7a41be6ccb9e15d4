/*
 * Binds the bind-confirmation layout, which has a ConstraintLayout root containing a toolbar, a
 * button, a policy image and text, and hint and title TextViews. bind resolves six child ids in
 * sequence and throws at the first missing one, giving its resource name. The inflate overloads
 * inflate detached, attach on request, and then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWechatConfirmBindBinding implements ViewBinding {
    /**
     * Found by the id ivAgreePolicy; the field name and the id differ.
     */
    public final ImageView agreePolicyImage;
    public final TextView btnBindMobile;
    public final ConstraintLayout rootLayout;
    public final MaterialToolbar titleToolbar;
    public final TextView tvAgreePolicy;
    public final TextView tvBindHint;

    /**
     * Parameters follow bind's lookup order after the root: the ImageView comes between the
     * TextViews for btnBindMobile and tvAgreePolicy.
     */
    public FragmentWechatConfirmBindBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, MaterialToolbar materialToolbar, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.btnBindMobile = textView;
        this.agreePolicyImage = imageView;
        this.titleToolbar = materialToolbar;
        this.tvAgreePolicy = textView2;
        this.tvBindHint = textView3;
    }

    public static FragmentWechatConfirmBindBinding bind(View view) {
        // id is reassigned before every lookup, so the exception names the child that is missing.
        int id = R.id.btnBindMobile;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.ivAgreePolicy;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // titleBind is also the toolbar id in the mobile binding layout; lookups search
                // only inside this view, so the shared id does not clash.
                id = R.id.titleBind;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                if (materialToolbar != null) {
                    id = R.id.tvAgreePolicy;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tvBindHint;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.tvBindTitle;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                // This root cast needs a ConstraintLayout, while the other view
                                // bindings here expect a LinearLayout or a FrameLayout root.
                                return new FragmentWechatConfirmBindBinding((ConstraintLayout) view, textView, imageView, materialToolbar, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentWechatConfirmBindBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentWechatConfirmBindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false keeps the layout root as the value handed to bind.
        View inflate = layoutInflater.inflate(R.layout.fragment_wechat_confirm_bind, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Covariant return type hands callers the ConstraintLayout without a cast.
        return rootLayout;
    }
}
