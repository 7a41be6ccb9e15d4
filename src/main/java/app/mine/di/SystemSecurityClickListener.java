/*
 * Handles clicks on the system security screen, with kind choosing the action: 0 steps back
 * through the hosting activity, and any other value asks the fragment's view model to verify the
 * password.
 */
package app.mine.di;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.pelvidex.lighthouse.ui.mine.SystemSecurityFragment;
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel;

public final class SystemSecurityClickListener implements View.OnClickListener {
  public final SystemSecurityFragment fragment;
  public final int kind;

  public SystemSecurityClickListener(SystemSecurityFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        ComponentActivity activity = fragment.getActivity();
        // The back step is skipped when getActivity returns null, as for a fragment not attached
        // to an activity.
        if (activity != null) {
          activity.onBackPressed();
        }
        return;
      }
      
      default: {
        SystemSecurityViewModel viewModel = fragment.getViewModel();
        viewModel.verifyPassword();
        return;
      }
      
    }
  }
}
