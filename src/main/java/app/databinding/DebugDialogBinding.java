/*
 * Gives typed access to the debug dialog layout: a FrameLayout root holding cancel and confirm
 * text views and a RecyclerView (rvHost). inflate builds the layout and passes its root to bind,
 * which looks up the three children by id. bind then either constructs the binding or throws,
 * naming the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevik.lighthouse.R;

public final class DebugDialogBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final RecyclerView hostList;

    public DebugDialogBinding(FrameLayout rootView, TextView btnCancel,
            TextView btnConfirm, RecyclerView rvHost) {
        this.rootView = rootView;
        this.cancelButton = btnCancel;
        this.confirmButton = btnConfirm;
        this.hostList = rvHost;
    }

    public static DebugDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DebugDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, so parent must be
        // non-null whenever it is true.
        View root = inflater.inflate(R.layout.dialog_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebugDialogBinding bind(View rootView) {
        int id;
        // Lookup order is cancel, confirm, list; id always holds the id of the view being checked,
        // so a break reports exactly that view.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnCancel);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.rvHost;
            RecyclerView rvHost = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rvHost);
            if (rvHost == null) {
                break missingId;
            }

            return new DebugDialogBinding((FrameLayout) rootView, btnCancel, btnConfirm, rvHost);
        }
        // Only reached on a break; the thrown NullPointerException names the resource, for example
        // btnConfirm's full resource name if that view is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Declares FrameLayout as the return type instead of View, so callers can use the root as a
     * FrameLayout without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
