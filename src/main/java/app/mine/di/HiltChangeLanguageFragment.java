package app.mine.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.pelvidex.lighthouse.ui.mine.ChangeLanguageFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import n.e1_2;

/**
 * Base for ChangeLanguageFragment that injects on attach and hands out a context wrapped for the
 * fragment.
 */
public abstract class HiltChangeLanguageFragment extends BaseFragment implements z7.b_2 {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean hasHostContext;

  public boolean injected = false;

  public HiltChangeLanguageFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Builds the wrapper once; later calls keep the first wrapper and the first host-context result.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      hasHostContext = v7.a_2.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    e1_2.b(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object e() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x7.a_2.b(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHostContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  public void inject() {
    // The flag is set before injecting, so a reentrant call does nothing.
    if (!injected) {
      injected = true;
      ((ChangeLanguageInjector) e()).injectChangeLanguageFragment((ChangeLanguageFragment) this);
    }
  }
}
