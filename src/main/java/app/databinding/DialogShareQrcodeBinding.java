/*
 * Gives typed access to the views of the share dialog layout, a FrameLayout root with five
 * TextView children. bind checks the five ids one after another and throws at the first absent
 * one, naming it. The inflate overloads inflate detached, attach on request, and then go through
 * bind, so both entry points run the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareQrcodeBinding implements ViewBinding {
    public final TextView btnCancel;
    public final TextView btnShareLink;
    public final TextView btnShareWechat;
    public final FrameLayout rootFrame;

    public DialogShareQrcodeBinding(FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootFrame = frameLayout;
        this.btnCancel = textView;
        this.btnShareLink = textView2;
        this.btnShareWechat = textView4;
    }

    public static DialogShareQrcodeBinding bind(View view) {
        // Each lookup reassigns id first, so the message below names exactly the child that was
        // not found.
        int id = R.id.btnCancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.btnShareLink;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.btnShareQQ;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.btnShareWechat;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.tvTitleShare;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView5 != null) {
                            // All five children were found; the FrameLayout cast holds only if the
                            // layout root is a FrameLayout.
                            return new DialogShareQrcodeBinding((FrameLayout) view, textView, textView2, textView3, textView4, textView5);
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogShareQrcodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogShareQrcodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false makes the return value the inflated root, which bind needs; attaching is done
        // separately by addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_share_qrcode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        // Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout
        // methods without a cast.
        return rootFrame;
    }
}
