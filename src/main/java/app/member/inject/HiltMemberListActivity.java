/*
 * Base activity that ties Hilt injection to the activity lifecycle. Its constructor registers a
 * MemberListActivityContextListener, which, when a context is available, takes the component from
 * a lazily created ActivityComponentManager and injects once, guarded by injected. The default
 * ViewModel factory is the superclass's factory wrapped by DefaultViewModelFactories.
 */
package app.member.inject;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.base.BaseActivity;

abstract public class HiltMemberListActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the lock makes racing first calls create only one.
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

    public boolean injected = false;

    public HiltMemberListActivity() {
        addOnContextAvailableListener(new MemberListActivityContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
