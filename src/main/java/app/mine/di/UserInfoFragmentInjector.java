/*
 * Declares the single call that injects a UserInfoFragment's dependencies.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;

public interface UserInfoFragmentInjector {
  void injectUserInfoFragment(UserInfoFragment theUserInfoFragment);
}
