package providers;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

/**
 * Factory of the Application the view models get (ApplicationModule.provideApplication): Hilt's
 * application context module's own.
 */
public final class ApplicationModule_ProvideApplicationFactory {
    private ApplicationModule_ProvideApplicationFactory() {
    }

    /**
     * Delegates, so view models get the same Application that Hilt's context module holds.
     */
    public static Application provideApplication(ApplicationContextModule module) {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
    }
}
