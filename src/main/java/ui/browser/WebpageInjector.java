/*
 * Injection entry point that WebpageComponentCallback casts the generated component to.
 */
package ui.browser;

import com.pelvidex.lighthouse.ui.browser.WebpageActivity;

public interface WebpageInjector {
	void injectWebpage(WebpageActivity webpageActivity);
}
