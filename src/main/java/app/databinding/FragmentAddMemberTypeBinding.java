/*
 * Binds the fragment_add_member_type layout, a LinearLayout with a toolbar and two TextViews, to
 * typed fields. Inflation always creates a detached view and attaches it by hand when asked. It
 * then funnels into bind, which looks up each required child and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

public final class FragmentAddMemberTypeBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnGroupCode;

    public final TextView btnQrCode;

    public final MaterialToolbar titleAddMember;

    public FragmentAddMemberTypeBinding(LinearLayout rootView,
                                        TextView btnGroupCode, TextView btnQrCode,
                                        MaterialToolbar titleAddMember) {
        this.rootView = rootView;
        this.btnGroupCode = btnGroupCode;
        this.btnQrCode = btnQrCode;
        this.titleAddMember = titleAddMember;
    }

    public static FragmentAddMemberTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddMemberTypeBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching, and addView then does
        // the one attach. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_member_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAddMemberTypeBinding bind(View rootView) {
        // a missing child view breaks out to report its resource name
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it holds the id that was not
            // found. For example, if btnQrCode is absent, the exception message carries the
            // resource name of R.id.btnQrCode.
            id = R.id.btnGroupCode;
            TextView btnGroupCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnGroupCode == null) {
                break missingId;
            }

            id = R.id.btnQrCode;
            TextView btnQrCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnQrCode == null) {
                break missingId;
            }

            id = R.id.titleAddMember;
            MaterialToolbar titleAddMember = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleAddMember == null) {
                break missingId;
            }

            // This line is reached only when all three children exist. The root cast expects a
            // LinearLayout and throws ClassCastException for any other root type.
            return new FragmentAddMemberTypeBinding((LinearLayout) rootView, btnGroupCode, btnQrCode,
                    titleAddMember);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
