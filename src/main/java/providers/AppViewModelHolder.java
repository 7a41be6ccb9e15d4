package providers;

import app.lighthouse.coroutine.ApplicationViewModel;

/**
 * The process-wide ApplicationViewModel that ApplicationComponent.provideAppRepository creates
 * once.
 */
public final class AppViewModelHolder {
    /**
     * Volatile, so a write on one thread is seen by readers on others; null until it is set.
     */
    public static volatile ApplicationViewModel instance;

    private AppViewModelHolder() {
    }
}
