/*
 * Binds a gallery item layout whose root is a CardView holding two ImageViews. Inflation always
 * detaches first, adds the view to the parent on request, and then calls bind. bind requires both
 * children and fails with the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.weltevik.lighthouse.R;

public final class ItemGalleryBinding implements androidx.viewbinding.ViewBinding {
    public final CardView rootView;

    public final ImageView ivCheck;

    public final ImageView ivGallery;

    public ItemGalleryBinding(CardView rootView, ImageView ivCheck,
                              ImageView ivGallery) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivGallery = ivGallery;
    }

    public static ItemGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGalleryBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding by hand keeps the parent's layout params while
        // avoiding a second add. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGalleryBinding bind(View rootView) {
        // a missing child view breaks out to report its resource name
        int id;
        missingId: {
            // Each lookup stores its id first, so a break leaves id naming the absent child. For
            // example, it names ivGallery when only ivCheck is found.
            id = R.id.ivCheck;
            ImageView ivCheck = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivGallery;
            ImageView ivGallery = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivGallery == null) {
                break missingId;
            }

            return new ItemGalleryBinding((CardView) rootView, ivCheck, ivGallery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
