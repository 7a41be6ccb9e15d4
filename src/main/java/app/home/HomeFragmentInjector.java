/*
 * Component contract that injects dependencies into a HomeFragment instance.
 */
package app.home;

import com.pelvidex.lighthouse.ui.home.HomeFragment;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
