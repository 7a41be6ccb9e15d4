/*
 * Declares the single call that injects a UserInfoActivity's dependencies.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.UserInfoActivity;

public interface UserInfoActivityInjector {
  void injectUserInfoActivity(UserInfoActivity theUserInfoActivity);
}
