/*
 * Declares the single call that injects a ChangePasswordFragment's dependencies.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.ChangePasswordFragment;

public interface ChangePasswordFragmentInjector {
  void injectChangePasswordFragment(ChangePasswordFragment theChangePasswordFragment);
}
