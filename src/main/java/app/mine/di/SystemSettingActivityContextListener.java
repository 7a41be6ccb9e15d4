/*
 * Runs when a SystemSettingActivity's context becomes available and injects it once. The listener
 * checks and sets the activity's injected flag, then casts its generated component to
 * SystemSettingActivityInjector and injects through it.
 */
package app.mine.di;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;

public class SystemSettingActivityContextListener implements OnContextAvailableListener {
  public final HiltSystemSettingActivity activity;

  public SystemSettingActivityContextListener(HiltSystemSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((SystemSettingActivityInjector) activity.generatedComponent()).injectSystemSettingActivity((SystemSettingActivity) activity);
  }
}
