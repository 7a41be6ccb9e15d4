/*
 * Declares the single call a component uses to inject a ChangePasswordVerifyFragment.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.ChangePasswordVerifyFragment;

public interface ChangePasswordVerifyFragmentInjector {
  void injectChangePasswordVerifyFragment(ChangePasswordVerifyFragment theChangePasswordVerifyFragment);
}
