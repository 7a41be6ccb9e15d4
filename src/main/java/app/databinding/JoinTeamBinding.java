/*
 * Binds the fragment_join_team layout: a LinearLayout root holding two TextViews, btnInputCode and
 * btnScan, plus the MaterialToolbar titleJoin. The inflate overloads create the view detached and
 * pass it to bind. bind resolves the three children by ID in a fixed order and either returns a
 * filled binding or throws.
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
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 加入战队
 */
public final class JoinTeamBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnInputCode;

    @NonNull
    public final TextView btnScan;

    @NonNull
    public final MaterialToolbar titleJoin;

    public JoinTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView btnInputCode,
            @NonNull TextView btnScan, @NonNull MaterialToolbar titleJoin) {
        this.rootView = rootView;
        this.btnInputCode = btnInputCode;
        this.btnScan = btnScan;
        this.titleJoin = titleJoin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's own LinearLayout. attachToParent
        // then adds it by hand, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_join_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinTeamBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so a null result breaks out with id naming the
        // absent view. For example, if btnScan is missing, the message names its resource and
        // titleJoin is never searched.
        int id;
        missingId: {
            id = R.id.btnInputCode;
            TextView btnInputCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnInputCode == null) {
                break missingId;
            }

            id = R.id.btnScan;
            TextView btnScan = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.titleJoin;
            MaterialToolbar titleJoin = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleJoin == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type throws
            // ClassCastException.
            return new JoinTeamBinding((LinearLayout) rootView, btnInputCode, btnScan, titleJoin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
