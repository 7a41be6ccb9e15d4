/*
 * Implemented by the Hilt component; RegisterActivityContextListener casts to it to inject.
 */
package app.register.hilt;

import com.pelvidex.lighthouse.ui.register.RegisterActivity;

public interface RegisterActivityInjector {
    void inject(RegisterActivity context);
}
