package app.mine.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;

/**
 * Injects SystemSettingActivity when its context callback fires.
 */
public class SystemSettingActivityContextListener implements a.b_2 {
  public final HiltSystemSettingActivity activity;

  public SystemSettingActivityContextListener(HiltSystemSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // The flag is set before injecting, so repeated callbacks inject only once.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((SystemSettingActivityInjector) activity.e()).injectSystemSettingActivity((SystemSettingActivity) activity);
  }
}
