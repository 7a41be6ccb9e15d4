/*
 * Injects dependencies into an AboutUsActivity once its context becomes available. The listener
 * checks and sets the activity's injected flag, then casts the generated component to
 * AboutUsInjector and injects through it.
 */
package app.mine.di;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.AboutUsActivity;

public class AboutUsActivityContextListener implements OnContextAvailableListener {
  public final HiltAboutUsActivity activity;

  public AboutUsActivityContextListener(HiltAboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((AboutUsInjector) activity.generatedComponent()).injectAboutUsActivity((AboutUsActivity) activity);
  }
}
