/*
 * Binds the web login layout: a LinearLayout root holding a toolbar, a FrameLayout, two
 * ConstraintLayout panels, buttons, logos and titles, with ids in valid and invalid pairs. bind
 * walks twelve child ids in a fixed order, the deepest chain of the bindings shown, and throws
 * naming the first absent one. The inflate overloads inflate detached, add to the parent on
 * request, and hand the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWebLoginBinding implements ViewBinding {
    /**
     * The root of the inflated layout, which getRoot returns; it is separate from rootFrame below.
     */
    public final LinearLayout rootLayout;
    public final TextView btnConfirmLogin;
    public final TextView btnInvalidCancel;
    public final TextView btnScanAgain;
    public final TextView btnValidCancel;
    public final ConstraintLayout codeInvalidView;
    public final ConstraintLayout codeValidView;
    /**
     * A child FrameLayout looked up under the id rootView, not the root of the layout.
     */
    public final FrameLayout rootFrame;
    public final MaterialToolbar titleToolbar;
    public final TextView tvInvalidTitle;
    public final TextView tvValidTitle;

    /**
     * Parameters follow bind's lookup order with the root first, so a reordered lookup needs this
     * call and this list changed together.
     */
    public FragmentWebLoginBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, FrameLayout frameLayout, MaterialToolbar materialToolbar, TextView textView5, TextView textView6) {
        this.rootLayout = linearLayout;
        this.btnConfirmLogin = textView;
        this.btnInvalidCancel = textView2;
        this.btnScanAgain = textView3;
        this.btnValidCancel = textView4;
        this.codeInvalidView = constraintLayout;
        this.codeValidView = constraintLayout2;
        this.rootFrame = frameLayout;
        this.titleToolbar = materialToolbar;
        this.tvInvalidTitle = textView5;
        this.tvValidTitle = textView6;
    }

    public static FragmentWebLoginBinding bind(View view) {
        // id is reassigned before each of the twelve lookups, so the throw names the first id that
        // returned null; for example, if both logos are missing, ivInvalidLogo is reported because
        // it is looked up before ivValidLogo.
        int id = R.id.btnConfirmLogin;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.btnInvalidCancel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.btnScanAgain;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.btnValidCancel;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.codeInvalidView;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = R.id.codeValidView;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout2 != null) {
                                id = R.id.ivInvalidLogo;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.ivValidLogo;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView2 != null) {
                                        // Despite its name, this id refers to a FrameLayout inside
                                        // the layout, not to the view that bind receives.
                                        id = R.id.rootView;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout != null) {
                                            id = R.id.titleWebLogin;
                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                            if (materialToolbar != null) {
                                                id = R.id.tvInvalidTitle;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    id = R.id.tvValidTitle;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        // The LinearLayout cast ties this binding to a
                                                        // layout whose root is a LinearLayout.
                                                        return new FragmentWebLoginBinding((LinearLayout) view, textView, textView2, textView3, textView4, constraintLayout, constraintLayout2, imageView, imageView2, frameLayout, materialToolbar, textView5, textView6);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any of the twelve lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentWebLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentWebLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the inflated root as the returned view; adding it to a parent is done by
        // addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_web_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        // Covariant return type, so callers receive the LinearLayout root without casting.
        return rootLayout;
    }
}
