package app.mine.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.AboutUsActivity;

/**
 * Injects AboutUsActivity when its context callback fires.
 */
public class AboutUsActivityContextListener implements a.b_2 {
  public final HiltAboutUsActivity activity;

  public AboutUsActivityContextListener(HiltAboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // The flag is set before injecting, so repeated callbacks inject only once.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((AboutUsInjector) activity.e()).injectAboutUsActivity((AboutUsActivity) activity);
  }
}
