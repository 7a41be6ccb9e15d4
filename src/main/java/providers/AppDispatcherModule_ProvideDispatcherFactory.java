package providers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Factory of the dispatcher the repositories run their requests on
 * (AppDispatcherModule.provideDispatcher): the IO dispatcher.
 */
public final class AppDispatcherModule_ProvideDispatcherFactory {
    private AppDispatcherModule_ProvideDispatcherFactory() {
    }

    public static CoroutineDispatcher provideDispatcher() {
        // The IO dispatcher, so blocking network and disk calls stay off the Main and Default
        // threads.
        return Dispatchers.getIO();
    }
}
