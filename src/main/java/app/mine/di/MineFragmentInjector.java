/*
 * Declares the Dagger call that injects a MineFragment instance.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.MineFragment;

public interface MineFragmentInjector {
    void injectMineFragment(MineFragment fragment);
}
