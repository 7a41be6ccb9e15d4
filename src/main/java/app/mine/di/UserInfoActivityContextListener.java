/*
 * Runs when a UserInfoActivity's context becomes available and injects it once. The listener
 * guards with the activity's injected flag, then casts the generated component to
 * UserInfoActivityInjector and injects.
 */
package app.mine.di;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.pelvidex.lighthouse.ui.mine.UserInfoActivity;

public class UserInfoActivityContextListener implements OnContextAvailableListener {
  public final HiltUserInfoActivity activity;

  public UserInfoActivityContextListener(HiltUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((UserInfoActivityInjector) activity.generatedComponent()).injectUserInfoActivity((UserInfoActivity) activity);
  }
}
