package app.mine.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.SystemSecurityActivity;

/**
 * Injects SystemSecurityActivity when its context callback fires.
 */
public class SystemSecurityActivityContextListener implements a.b_2 {
  public final HiltSystemSecurityActivity activity;

  public SystemSecurityActivityContextListener(HiltSystemSecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // The flag is set before injecting, so repeated callbacks inject only once.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((SystemSecurityActivityInjector) activity.e()).injectSystemSecurityActivity((SystemSecurityActivity) activity);
  }
}
