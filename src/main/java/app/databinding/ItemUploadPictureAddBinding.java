/*
 * Binds an item layout whose only referenced view is its ConstraintLayout root. bind looks up no
 * children, so it just rejects a null root and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltevik.lighthouse.R;

public final class ItemUploadPictureAddBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public ItemUploadPictureAddBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ItemUploadPictureAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUploadPictureAddBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // With false, parent supplies only layout params, and the explicit addView attaches the
        // view exactly once. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_upload_picture_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUploadPictureAddBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemUploadPictureAddBinding((ConstraintLayout) rootView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
