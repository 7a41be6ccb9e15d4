/*
 * Runs when a SystemSecurityActivity's context becomes available and injects it once. The listener
 * checks and sets the activity's injected flag, then casts its generated component to
 * SystemSecurityActivityInjector and injects through it.
 */
package app.mine.di;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.SystemSecurityActivity;

public class SystemSecurityActivityContextListener implements OnContextAvailableListener {
  public final HiltSystemSecurityActivity activity;

  public SystemSecurityActivityContextListener(HiltSystemSecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((SystemSecurityActivityInjector) activity.generatedComponent()).injectSystemSecurityActivity((SystemSecurityActivity) activity);
  }
}
