/*
 * Declares the Dagger injection method for a SystemGeneralFragment instance.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.SystemGeneralFragment;

public interface SystemGeneralFragmentInjector {
    void injectSystemGeneralFragment(SystemGeneralFragment fragment);
}
