/*
 * Binds the edit-name layout: a LinearLayout root with a save text view, a DeleteEditText for the
 * new name and a toolbar. bind looks the three children up by id in that order and builds the
 * holder. If one is missing it throws a NullPointerException naming the first id it could not
 * find. Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

public final class UserInfoEditBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnSave;

    public final DeleteEditText etChangeName;

    public final MaterialToolbar titleUserInfoEdit;

    /**
     * Field names equal the layout ids here, so each argument maps to the field of the same name.
     */
    public UserInfoEditBinding(LinearLayout rootView, TextView btnSave,
            DeleteEditText etChangeName, MaterialToolbar titleUserInfoEdit) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etChangeName = etChangeName;
        this.titleUserInfoEdit = titleUserInfoEdit;
    }

    public static UserInfoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserInfoEditBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root; addView below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_info_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserInfoEditBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so the error path reports the right view; a missing
        // btnSave is reported even if the other two are missing too.
        missingId: {
            id = R.id.btnSave;
            TextView btnSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnSave);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etChangeName;
            DeleteEditText etChangeName = (DeleteEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.etChangeName);
            if (etChangeName == null) {
                break missingId;
            }

            id = R.id.titleUserInfoEdit;
            MaterialToolbar titleUserInfoEdit = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleUserInfoEdit);
            if (titleUserInfoEdit == null) {
                break missingId;
            }

            return new UserInfoEditBinding((LinearLayout) rootView, btnSave, etChangeName,
                    titleUserInfoEdit);
        }
        // Only reached through a break; the message carries the resource name of the view that was
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The narrowed return type lets callers use the root as a LinearLayout without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
