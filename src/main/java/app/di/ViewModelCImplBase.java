/*
 * Declares the view-model component's entry point: a map of view-model providers keyed by String.
 * HiltViewModelFactory reads this map to create Hilt view models, and the concrete subclass fills
 * it.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** The view-model component's entry point, answered by ApplicationComponent.ViewModelCImpl. */
public abstract class ViewModelCImplBase implements GeneratedComponent, ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
}
