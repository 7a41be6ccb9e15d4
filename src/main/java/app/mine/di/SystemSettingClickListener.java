package app.mine.di;

import android.view.View;

import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;
import com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel;
import com.weltevik.lighthouse.R;

import app.base.BaseModel;
import app.base.BaseViewModel;
import app.lighthouse.coroutine.LogoutContinuation;
import app.lighthouse.coroutine.LogoutCoroutine;
import app.usercenter.LogoutFlow;
import app.usercenter.UserCenterModel;

import java.util.Objects;

/**
 * Kind 0 goes back through the activity's dispatcher, so registered back callbacks run; any other
 * kind logs out.
 */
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
        systemSettingActivity.mOnBackPressedDispatcher.onBackPressed();
        return;
      }
      
      default: {
        SystemSettingActivity systemSettingActivity = activity;
        SystemSettingViewModel systemSettingViewModel = (SystemSettingViewModel) systemSettingActivity.viewModel.getValue();
        UserCenterModel repository = systemSettingViewModel.repository;
        Objects.requireNonNull(repository);
        // Logout passes LogoutContinuation and LogoutCoroutine into separate launchFlow slots, as
        // the mask 10 differs from the other calls' 14.
        BaseViewModel.launchFlow(systemSettingViewModel, systemSettingViewModel.transformResource(BaseModel.requestFlow(repository, null, new LogoutFlow(repository, null), 1, null)), R.string.logging_out, null, new LogoutContinuation(null), null, new LogoutCoroutine(null), 10, null);
        return;
      }
      
    }
  }
}
