/*
 * Holds app-wide static helpers. The Application is stored statically and handed out only after it
 * has been set. buildQuirkList reads camera characteristics and Build fields to pick camera
 * quirks. The rest are small Kotlin-style helpers: closing with suppressed errors, coroutine delay
 * and lifecycle scope, clipboard and drawable access, read-only lists, and range-checked system
 * properties.
 */
package app.camera.quirk;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;
import androidx.core.content.ContextCompat;

import com.weltevik.lighthouse.R;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AppContext {


    /**
     * Must be assigned before getApplication is called; nothing here sets it.
     */
    public static Application application;

    /**
     * Returns the stored Application, or throws an uninitialized-property exception while it is
     * still null.
     */
    public static Application getApplication() {
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sApplication");
            // Never reached, because the call above always throws; it only lets the method end
            // without returning a value.
            throw null;
        }
        return application;
    }

    /**
     * Builds the quirks that apply to the camera with the given characteristics.
     */
    public static Quirks buildQuirkList(CameraCharacteristicsCompat cameraCharacteristics) {
        // Quirks are added in the order of the checks below, and that becomes the order in the
        // Quirks result.
        List<Quirk> quirkList = new ArrayList<>();
        // Add AeFpsRangeQuirk for devices with the LEGACY hardware level.
        Integer hardwareLevel =
                cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing hardware level counts as not LEGACY, so the fps quirk is skipped.
        boolean isLegacy = hardwareLevel != null && hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        if (isLegacy) {
            quirkList.add(new AeFpsRangeQuirk(cameraCharacteristics));
        }

        Integer hardwareLevelA = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        if (hardwareLevelA != null) {
            hardwareLevelA.intValue();
        }

        // Build.DEVICE is lowercased with Locale.US, so the entries in DeviceNameQuirk.devices
        // must be lowercase to match.
        if (DeviceNameQuirk.devices.contains(Build.DEVICE.toLowerCase(Locale.US))) {

            quirkList.add(new DeviceNameQuirk());

        }

        Integer hardwareLevelB = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // Uses the same LEGACY test as above, so the camcorder resolution quirk goes to exactly
        // the same cameras as the fps quirk.
        boolean hardwareLevelBoolean = hardwareLevelB != null && hardwareLevelB == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ? true : false;

        if (hardwareLevelBoolean) {
            quirkList.add(new CamcorderResolutionQuirk(cameraCharacteristics));
        }

        // The brand and model are uppercased with Locale.US before matching, so the model list
        // must hold uppercase names; the quirk also needs a back-facing lens.
        boolean modelB3 = ("SAMSUNG".equals(Build.BRAND.toUpperCase(Locale.US)) && ImageCaptureWashedOutImageQuirk.BUILD_MODELS.contains(Build.MODEL.toUpperCase(Locale.US))) && cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
        if (modelB3) {
            // Construct the quirk only on the specified models on the specified lens facing.
            quirkList.add(new ImageCaptureWashedOutImageQuirk());

        }

        // Same brand, model and back-lens test as the washed-out-image check, but matched against
        // the flash quirk's model list.
        boolean modelB4 = ("SAMSUNG".equals(Build.BRAND.toUpperCase(Locale.US)) && CameraNoResponseWhenEnablingFlashQuirk.AFFECTED_MODELS.contains(Build.MODEL.toUpperCase(Locale.US))) && cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
        if (modelB4) {
            // Construct the quirk only on the specified models on the specified lens facing.
            quirkList.add(new CameraNoResponseWhenEnablingFlashQuirk());

        }

        // True for three fixed brand and model pairs, each compared ignoring case.
        boolean characteristicsB1 = ("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL));
        if (characteristicsB1) {

            quirkList.add(new YuvImageOnePixelShiftQuirk());
        }

        // Matches on model alone, with no brand check, and also needs a back-facing lens.
        boolean characteristics6 = BackCameraModelQuirk.models.contains(Build.MODEL.toUpperCase(Locale.US)) && cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
        if (characteristics6) {
            // Construct the quirk only on the specified models on the specified lens facing.
            quirkList.add(new BackCameraModelQuirk());

        }

        // The brand is compared ignoring case and the lens must face the front; any model of that
        // brand qualifies.
        boolean characteristics7 = Build.BRAND.equalsIgnoreCase("SAMSUNG") && cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
        if (characteristics7) {
            // Construct the quirk only on the specified brand on the specified lens facing.
            quirkList.add(new EmptyCameraQuirk());

        }

        return new Quirks(quirkList);
    }

    /**
     * A null closeable does nothing. With no cause, a close failure propagates; with a cause, a
     * close failure is added to cause as a suppressed exception instead of being thrown.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        // When cause is null, a close() failure reaches this outer catch and is rethrown
        // unchanged, checked or not.
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    // The close error is attached to cause and then dropped, so the caller keeps
                    // handling the original failure.
                    ExceptionsKt.addSuppressed(cause, closeException);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows a checked exception such as an IOException from close() without wrapping
            // it; written as a throw so the compiler accepts the branch as ending here.
            throw AppContext.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * Wraps one element in an immutable one-element list; optimizeReadOnlyList relies on it for
     * size-1 lists.
     */
    public static final List singletonList3(Object obj) {
        List listSingleton = Collections.singletonList(obj);

        return listSingleton;
    }

    /**
     * Returns false and copies nothing when the clipboard service is unavailable; the clip is
     * labeled with the app_name string.
     */
    public static final boolean copyToClipboard(Context context, CharSequence text) {
        ClipboardManager manager = ContextCompat.getSystemService(context, ClipboardManager.class);
        boolean copied;
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
            copied = true;
        } else {
            copied = false;
        }
        return copied;
    }

    /**
     * Suspend-style delay that takes its continuation explicitly. It returns Unit at once for zero
     * or negative times, and otherwise either the suspension marker or Unit.
     */
    public static final Object delay(long timeMillis, Continuation continuation) {
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable =
                new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // Prepares the continuation for cancellation before it is scheduled and before its result
        // is read.
        cancellable.initCancellability();
        // Long.MAX_VALUE means wait forever, so nothing is scheduled
        if (timeMillis < Long.MAX_VALUE) {
            getDelay(cancellable.getContext()).scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        // COROUTINE_SUSPENDED means the delay is still pending; the caller suspends and is resumed
        // when the scheduled time passes.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the context's interceptor when it also implements Delay, otherwise
     * the default delay.
     */
    public static final Delay getDelay(CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        Delay delay;
        if (element instanceof Delay) {
            delay = (Delay) element;
        } else {
            delay = null;
        }
        return delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
    }

    /**
     * Turns a null drawable into an IllegalStateException that names the resource id, so callers
     * never get null.
     */
    public static final Drawable getDrawableOrThrow(Context context, int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable == null) {
            throw new IllegalStateException("Invalid resource ID: " + resId);
        }
        return drawable;
    }

    /**
     * Returns -1 for an empty list.
     */
    public static final int lastIndex(List list) {
        return list.size() - 1;
    }

    public static final LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        LifecycleCoroutineScopeImpl scope;
        MainCoroutineDispatcher dispatcher;
        // Another thread may store its scope first; then that one is returned
        do {
            scope = (LifecycleCoroutineScopeImpl) lifecycle.getInternalScopeRef().get();
            if (scope != null) {
                return scope;
            }
            // A SupervisorJob keeps the failure of one child coroutine from cancelling the others
            // in the scope.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            dispatcher = MainDispatcherLoader.dispatcher;
            // The immediate main dispatcher runs work at once when the caller is already on the
            // main thread.
            MainCoroutineDispatcher immediate = dispatcher.getImmediate();
            CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus(job, immediate);
            // A new candidate scope is built on each pass; if compareAndSet loses the race it is
            // discarded and the loop reads the winner's scope.
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.getInternalScopeRef().compareAndSet(null, scope));
        // Only the thread whose compareAndSet succeeded reaches this register; a scope returned from
        // the internal scope ref above is not registered again.
        scope.register();
        return scope;
    }

    /**
     * No arguments yields the shared EmptyList; otherwise the list is a view of the varargs array.
     */
    public static final List listOf(Object... elements) {
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static final List mutableListOf(Object... elements) {
        // Always returns a new ArrayList, so callers can add to it even when it is built from no
        // elements.
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(ArraysKt.asList(elements));
    }

    /**
     * Size 0 becomes EmptyList, size 1 becomes an immutable singleton, and lists of two or more
     * are returned as the same object.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonList3(list.get(0));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    public static final int systemPropInt(String name, int defaultValue, int minValue, int maxValue) {
        // The bounds are ints and the value is range-checked against them, so narrowing the long
        // result does not change it.
        return (int) systemPropLong(name, defaultValue, minValue, maxValue);
    }

    /**
     * An unset property returns defaultValue without a range check. A set value must parse as a
     * long and lie within minValue..maxValue, or an IllegalStateException is thrown. Example: with
     * bounds 1..10, "5" returns 5, "20" throws, and "abc" throws.
     */
    public static final long systemPropLong(String name, long defaultValue, long minValue, long maxValue) {
        String value = systemProp(name);
        if (value != null) {
            Long parsed = StringsKt.toLongOrNull(value);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'")
                        .toString());
            }
            // defaultValue is reused here to hold the parsed value, which is what gets checked and
            // returned.
            defaultValue = parsed;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".."
                        + maxValue + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    /**
     * A SecurityException is swallowed and yields null, so a property that can't be read is
     * treated as unset.
     */
    public static final String systemProp(String name) {
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {}
        return value;
    }

    public static final boolean systemPropBoolean(String name, boolean defaultValue) {
        String value = systemProp(name);
        // Boolean.parseBoolean is true only for "true" in any case, so any other set value gives
        // false, not the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static int systemPropIntDefault(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        // Bit 4 of mask replaces minValue with 1, and bit 8 replaces maxValue with
        // Integer.MAX_VALUE. Example: mask 12 checks against 1..Integer.MAX_VALUE, whatever bounds
        // were passed.
        return systemPropInt(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static long systemPropLongDefault(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        // Same mask rules as the int version, with Long.MAX_VALUE as the widened upper bound.
        return systemPropLong(name, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    /**
     * Always throws; it never returns normally.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes this cast at run time, so any Throwable, checked or not, is thrown
        // as it is.
        throw (T) thrown;
    }

}
