package di;

import app.lighthouse.coroutine.ApplicationViewModel;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Entry point through which CrashHandler reaches the application-wide view model; the root
 * component answers it with provideAppRepository().
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AppEntryPoint {
    /**
     * Lets code outside injection, such as the crash handler, fetch the view model from the
     * singleton graph.
     */
    ApplicationViewModel applicationViewModel();
}
