/*
 * Handles one of two clicks on the user info screen, chosen by the action code fixed at
 * construction. The listener only stores the fragment and the code, and each click reads both from
 * there.
 */
package app.mine.di;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;


public final class UserInfoBackOrTypeClickListener implements View.OnClickListener {
    public final int action;
    public final UserInfoFragment fragment;

    public UserInfoBackOrTypeClickListener(UserInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // action 0 goes back, any other value opens the photo source menu
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                UserInfoFragment host = fragment;
                ComponentActivity activity = host.getActivity();
                // getActivity returns null when the fragment is not attached, so a late click does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default:
                UserInfoFragment host = fragment;
                // Showing through the child fragment manager under tag "type" ties the dialog to
                // this fragment rather than to the activity.
                host.getPhotoSourceMenu().show(host.getChildFragmentManager(), "type");
        }
    }
}
