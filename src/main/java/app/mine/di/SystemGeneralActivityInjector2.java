/*
 * Declares the Dagger injection method for a SystemGeneralActivity instance.
 */
package app.mine.di;

import com.pelvidex.lighthouse.ui.mine.SystemGeneralActivity;

public interface SystemGeneralActivityInjector2 {
    void injectSystemGeneralActivity(SystemGeneralActivity activity);
}
