/*
 * Returns the view model store of the fragment's host activity, so view models are shared at
 * activity scope.
 */
package app.ui.hilt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreHelper {
    public static ViewModelStore get(Fragment identifier, String expression) {
        ViewModelStore store = identifier.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, expression);
        return store;
    }
}
