/*
 * Declares the single call that injects a UserInfoEditFragment's dependencies.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.UserInfoEditFragment;

public interface UserInfoEditFragmentInjector {
  void injectUserInfoEditFragment(UserInfoEditFragment theUserInfoEditFragment);
}
