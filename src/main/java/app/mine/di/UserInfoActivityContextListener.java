package app.mine.di;

import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.UserInfoActivity;

/**
 * Injects UserInfoActivity when its context callback fires.
 */
public class UserInfoActivityContextListener implements a.b_2 {
  public final HiltUserInfoActivity activity;

  public UserInfoActivityContextListener(HiltUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // The flag is set before injecting, so repeated callbacks inject only once.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((UserInfoActivityInjector) activity.e()).injectUserInfoActivity((UserInfoActivity) activity);
  }
}
