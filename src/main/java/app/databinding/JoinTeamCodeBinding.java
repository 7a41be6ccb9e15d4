/*
 * Binds the fragment_join_team_code layout: a LinearLayout root with the TextView btnJoinGroup,
 * the DeleteEditText etGroupCode and the toolbar titleJoinCode. inflate creates the view without
 * attaching it, adds it to parent only on request, and calls bind. bind returns a binding only
 * when all three IDs resolve, and otherwise throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 加入战队 输入战队码
 */
public final class JoinTeamCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnJoinGroup;

    @NonNull
    public final DeleteEditText etGroupCode;

    @NonNull
    public final MaterialToolbar titleJoinCode;

    public JoinTeamCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnJoinGroup,
            @NonNull DeleteEditText etGroupCode, @NonNull MaterialToolbar titleJoinCode) {
        this.rootView = rootView;
        this.btnJoinGroup = btnJoinGroup;
        this.etGroupCode = etGroupCode;
        this.titleJoinCode = titleJoinCode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinTeamCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinTeamCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater makes it return this layout's root, which bind needs for
        // its cast. The addView step below attaches it instead and requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_join_team_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinTeamCodeBinding bind(@NonNull View rootView) {
        // The labelled block acts as an early exit. Each failed lookup breaks out with id still
        // set to that view's ID, and getResourceName turns it into a readable name for the
        // exception, so only the first missing view is reported.
        int id;
        missingId: {
            id = R.id.btnJoinGroup;
            TextView btnJoinGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnJoinGroup == null) {
                break missingId;
            }

            id = R.id.etGroupCode;
            // The view under etGroupCode must be a DeleteEditText. A plain EditText with that ID
            // fails the cast with ClassCastException.
            DeleteEditText etGroupCode = (DeleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (etGroupCode == null) {
                break missingId;
            }

            id = R.id.titleJoinCode;
            MaterialToolbar titleJoinCode = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleJoinCode == null) {
                break missingId;
            }

            // Casting to LinearLayout ties the binding to a layout whose root is a LinearLayout.
            return new JoinTeamCodeBinding((LinearLayout) rootView, btnJoinGroup, etGroupCode,
                    titleJoinCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
