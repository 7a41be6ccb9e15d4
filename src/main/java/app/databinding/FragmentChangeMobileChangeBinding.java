/*
 * Binds the fragment_change_mobile_change layout: a LinearLayout root plus a next button text, an
 * input for the new mobile number, a toolbar and the layout holding the input. inflate builds the
 * tree and passes it to bind, which looks up each required child by id and either returns the
 * binding or throws naming the first id it could not find.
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

public final class FragmentChangeMobileChangeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final DeleteEditText newMobileInput;

    @NonNull
    public final MaterialToolbar titleToolbar;

    @NonNull
    public final LinearLayout mobileLayout;

    public FragmentChangeMobileChangeBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView btnNext, @NonNull DeleteEditText newMobileInput,
                                             @NonNull MaterialToolbar titleToolbar, @NonNull LinearLayout mobileLayout) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.newMobileInput = newMobileInput;
        this.titleToolbar = titleToolbar;
        this.mobileLayout = mobileLayout;
    }

    @NonNull
    public static FragmentChangeMobileChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeMobileChangeBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_mobile_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeMobileChangeBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id into id before searching, so a break out of this labelled block
        // leaves id holding the view that was missing; reaching the return means all four were
        // found.
        missingId:
        {
            id = R.id.btnNext;
            TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // Lookups run in a fixed order and stop at the first miss: if btnNext is present but
            // etNewMobile is absent, the message names etNewMobile and the later ids are never
            // checked.
            id = R.id.etNewMobile;
            DeleteEditText newMobileInput = (DeleteEditText) ViewBindings.findChildViewById(rootView, id);
            if (newMobileInput == null) {
                break missingId;
            }

            id = R.id.titleChangeMobile;
            MaterialToolbar titleToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            id = R.id.viewMobile;
            LinearLayout mobileLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mobileLayout == null) {
                break missingId;
            }

            // A view that exists under a listed id but has another type fails its cast with
            // ClassCastException, not with the missing-view message.
            return new FragmentChangeMobileChangeBinding((LinearLayout) rootView, btnNext,
                    newMobileInput, titleToolbar, mobileLayout);
        }
        // getResourceName turns the int id into its package:type/entry name so the error is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
