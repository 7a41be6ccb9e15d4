package app.message.di;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.pelvidex.lighthouse.ui.message.MessageListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of MessageListActivity (the generated Hilt_MessageListActivity, which the tree lacked):
 * gives the message list and setting screens their view model through Hilt's factory.
 */
public abstract class HiltMessageListActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltMessageListActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((MessageListActivityInjector) generatedComponent()).injectMessageListActivity((MessageListActivity) this);
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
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
