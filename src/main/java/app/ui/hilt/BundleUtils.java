/*
 * Throws on a null bundle, sets the given class's class loader on it, then reports whether the
 * bundle holds the key.
 */
package app.ui.hilt;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleUtils {
    public static boolean containsKeyWithClassLoader(Bundle bundle, String argumentName, Class<?> clazz, String key) {
        Intrinsics.checkNotNullParameter(bundle, argumentName);
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }
}
