package providers;

import com.google.gson.Gson;

/**
 * Factory of the app's Gson (GsonModule.provideGson), in the form Dagger generates for a
 * parameterless provider; ApplicationComponent calls it for the models and the converter.
 */
public final class GsonModule_ProvideGsonFactory {
    private GsonModule_ProvideGsonFactory() {
    }

    public static Gson provideGson() {
        // Each call builds a new Gson; a caller that wants one shared instance must keep it.
        return new Gson();
    }
}
