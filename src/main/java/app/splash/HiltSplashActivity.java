package app.splash;

import app.di.HiltActivity;

import com.pelvidex.lighthouse.ui.splash.SplashActivity;

/**
 * SplashActivity's Hilt base: the activity component and Hilt's view-model factory, so
 * SplashViewModel gets its repository.
 */
public abstract class HiltSplashActivity extends HiltActivity {
    /** Implemented by the activity component. */
    public interface SplashActivityInjector {
        void injectSplashActivity(SplashActivity splashActivity);
    }

    @Override
    protected void inject() {
        ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
    }
}
