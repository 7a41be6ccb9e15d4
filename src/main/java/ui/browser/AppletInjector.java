/*
 * Injection entry point that AppletComponentCallback casts the generated component to.
 */
package ui.browser;

import com.pelvidex.lighthouse.ui.browser.AppletActivity;

public interface AppletInjector {
	void injectApplet(AppletActivity appletActivity);
}
