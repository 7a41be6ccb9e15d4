/*
 * Returns the default view model factory of the fragment's host activity; it throws if the
 * fragment has no activity or the factory is null.
 */
package app.ui.hilt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryHelper {
    public static ViewModelProvider.Factory get(Fragment identifier, String expression) {
        ViewModelProvider.Factory factory = identifier.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, expression);
        return factory;
    }
}
