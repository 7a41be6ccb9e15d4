/*
 * Click listener for the web login fragment: action 0 sends a back press to the host activity, and
 * any other value finishes the activity.
 */
package app.ui.hilt;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvidex.lighthouse.ui.camera.WebLoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebLoginClickListener implements View.OnClickListener {
    public final WebLoginFragment fragment;
    public final int action;
    public WebLoginClickListener(WebLoginFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // Back lets the activity's back handling decide what happens, while the default branch
        // closes the activity outright.
        switch (action) {
            case 0: {
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().onBackPressed();
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().finish();
            }
        }
    }
}
