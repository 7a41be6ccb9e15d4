package mvvm;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.pelvidex.lighthouse.ui.team.TeamListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of TeamListActivity (the generated Hilt_TeamListActivity, missing from the checkout):
 * builds the activity component lazily and injects the activity on the first context callback.
 */
public abstract class BaseVmActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseVmActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((TeamListActivityEntryPoint) generatedComponent()).injectTeamListActivity((TeamListActivity) this);
            }
        });
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
