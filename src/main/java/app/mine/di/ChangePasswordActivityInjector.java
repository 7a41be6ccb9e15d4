/*
 * Declares the single call that injects a ChangePasswordActivity's dependencies.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.ChangePasswordActivity;

public interface ChangePasswordActivityInjector {
  void injectChangePasswordActivity(ChangePasswordActivity theChangePasswordActivity);
}
