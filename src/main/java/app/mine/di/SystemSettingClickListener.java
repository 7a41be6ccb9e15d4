/*
 * Handles clicks on the system settings screen, with kind choosing the action: 0 sends a back
 * press through the activity's dispatcher, and any other value asks the activity's view model to
 * log out.
 */
package app.mine.di;

import android.view.View;

import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;
import com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel;

public final class SystemSettingClickListener implements View.OnClickListener {
  public final SystemSettingActivity activity;
  public final int kind;

  public SystemSettingClickListener(SystemSettingActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        SystemSettingActivity systemSettingActivity = activity;
        // Going through OnBackPressedDispatcher lets any registered back callbacks take the press
        // before the activity's default back handling.
        systemSettingActivity.getOnBackPressedDispatcher().onBackPressed();
        return;
      }
      
      default: {
        SystemSettingActivity systemSettingActivity = activity;
        SystemSettingViewModel systemSettingViewModel = systemSettingActivity.getViewModel();
        // The logout request, with LogoutContinuation as its end step and LogoutCoroutine on success.
        systemSettingViewModel.logout();
        return;
      }
      
    }
  }
}
