/*
 * Base fragment attaching itself to a Hilt fragment component. Each attach wraps the host context
 * with this fragment, rejects a host activity that differs from the earlier wrapper's, and injects
 * once through the component cast to ThirdBindInjector. The wrapped context backs getContext and
 * inflation, and view models use Hilt's fragment factory.
 */
package app.mine.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.mine.ThirdBindFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltThirdBindFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean hasHostContext;

  public boolean injected = false;

  public HiltThirdBindFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    // Creates the wrapper on first need only. hasHostContext is captured from the library flag
    // alongside it and never changes after.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The check passes for a first attach or the same activity. A different activity fails, since
    // contextWrapper survives detaching.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the Activity overload already ran, these calls find their work done and return at once.
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the superclass inflater's context so inflated views see this fragment's wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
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
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Example: before any attach, super.getContext() is null and hasHostContext is false, so null
    // comes back. Afterwards the wrapper is built if needed and returned.
    if (super.getContext() == null && !hasHostContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  public void inject() {
    // The flag is flipped before injecting, so a repeat attach or a throwing injection does not
    // inject again.
    if (!injected) {
      injected = true;
      ((ThirdBindInjector) generatedComponent()).injectThirdBindFragment((ThirdBindFragment) this);
    }
  }
}
