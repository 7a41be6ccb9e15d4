/*
 * Declares the single call that injects a LogoffFragment's dependencies.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.LogoffFragment;

public interface LogoffFragmentInjector {
  void injectLogoffFragment(LogoffFragment theLogoffFragment);
}
