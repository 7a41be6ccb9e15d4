/*
 * Binds an upload item layout with a ConstraintLayout root that holds an ImageView and an
 * ImageFilterView. Inflation is always detached first, attached on request, and then routed
 * through bind. bind resolves both children in order and throws a NullPointerException naming the
 * first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltevik.lighthouse.R;

public final class ItemUploadPictureBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivDelete;

    public final ImageFilterView ivUploadContent;

    public ItemUploadPictureBinding(ConstraintLayout rootView, ImageView ivDelete,
                                    ImageFilterView ivUploadContent) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivUploadContent = ivUploadContent;
    }

    public static ItemUploadPictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUploadPictureBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Inflating with false borrows the parent's layout params without attaching, so the
        // addView below is the only attach. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_upload_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUploadPictureBinding bind(View rootView) {
        // a missing child view breaks out to report its resource name
        int id;
        missingId: {
            // Lookups run ivDelete first, then ivUploadContent, and id is updated before each one.
            // On a break id holds the missing child's id, for example ivUploadContent when only
            // ivDelete is found.
            id = R.id.ivDelete;
            ImageView ivDelete = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivUploadContent;
            ImageFilterView ivUploadContent = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivUploadContent == null) {
                break missingId;
            }

            return new ItemUploadPictureBinding((ConstraintLayout) rootView, ivDelete,
                    ivUploadContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
