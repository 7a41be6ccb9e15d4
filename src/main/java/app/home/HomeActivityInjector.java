/*
 * Component contract that injects dependencies into a HomeActivity instance.
 */
package app.home;

import com.pelvidex.lighthouse.ui.home.HomeActivity;

public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity paramHomeActivity);
}
