package app.mine.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.ChangeMobileActivity;

/**
 * Injects ChangeMobileActivity when its context callback fires.
 */
public class ChangeMobileActivityContextListener implements a.b_2 {
  public final HiltChangeMobileActivity activity;

  public ChangeMobileActivityContextListener(HiltChangeMobileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // The flag is set before injecting, so repeated callbacks inject only once.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((ChangeMobileActivityInjector) activity.e()).injectChangeMobileActivity((ChangeMobileActivity) activity);
  }
}
