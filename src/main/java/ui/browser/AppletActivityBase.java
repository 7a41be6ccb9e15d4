/*
 * Base activity that owns a lazily created Hilt ActivityComponentManager and asks for injection
 * once its context is available. generatedComponent builds the manager at most once using
 * double-checked locking on componentLock. Because the field is volatile, other threads see a
 * fully published manager. The injected flag, set by AppletComponentCallback, keeps injection to
 * one run.
 */
package ui.browser;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AppletActivityBase extends BaseBrowserActivity implements GeneratedComponentManager<Object> {
	public final Object componentLock = new Object();

	public volatile ActivityComponentManager componentManager;

	public boolean injected = false;

	public AppletActivityBase() {
		addOnContextAvailableListener(new AppletComponentCallback(this));
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass factory is passed to Hilt as the fallback it wraps.
		return DefaultViewModelFactories.getActivityFactory(
				this, super.getDefaultViewModelProviderFactory());
	}
}
