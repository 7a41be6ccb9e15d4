package ui.browser;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentHolder;

import factories.ViewModelFactories;

public abstract class AppletActivityBase extends BaseBrowserActivity implements GeneratedComponentHolder {
	public final Object componentLock = new Object();

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

	public boolean injected = false;

	public AppletActivityBase() {
		u(new AppletComponentCallback(this));
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking. The volatile field lets other threads see the manager fully
		// built once it is created under the lock.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}
			}
		}
		return componentManager.e();
	}

	@Override
	public ViewModelProvider.Factory k() {
		return ViewModelFactories.forActivity(
				this, super.k());
	}
}
