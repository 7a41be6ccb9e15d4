/*
 * Binds an item layout made of a LinearLayout holding an ImageView and a TextView. The inflate
 * overloads share one path: inflate detached, attach on request, then bind. bind resolves both
 * required children or throws a NullPointerException carrying the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevik.lighthouse.R;

public final class ItemHomeApplicationBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivLogo;

    public final TextView tvLabel;

    public ItemHomeApplicationBinding(LinearLayout rootView, ImageView ivLogo,
                                      TextView tvLabel) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvLabel = tvLabel;
    }

    public static ItemHomeApplicationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeApplicationBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // The false flag makes parent lend only its layout params, and the explicit addView
        // attaches the view once. A null parent is usable only with attachToParent false.
        View root = inflater.inflate(R.layout.item_home_application, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeApplicationBinding bind(View rootView) {
        // a missing child view breaks out to report its resource name
        int id;
        missingId: {
            // id is set just before each lookup, so after a break it still names the missing
            // child. ivLogo is checked first, so if both children are absent the message names
            // ivLogo.
            id = R.id.ivLogo;
            ImageView ivLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the inflated root has
            // a different type.
            return new ItemHomeApplicationBinding((LinearLayout) rootView, ivLogo, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
