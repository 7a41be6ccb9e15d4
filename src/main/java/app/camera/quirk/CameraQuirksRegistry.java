/*
 * Builds one fixed QuirkList of camera quirks for the running device, in a static initializer that
 * runs once when the class loads. Each check reads Build fields or static helpers and adds its
 * quirk on a match. findQuirk then looks up entries in that list by class.
 */
package app.camera.quirk;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quirk.CameraQuirk;

import quirkset.QuirkList;

/** Camera device quirks registry. */
public class CameraQuirksRegistry {

    /**
     * List of all {@link CameraQuirk}s that apply to this device.
     */
    public static final QuirkList quirks;

    static {
        List<CameraQuirk> quirksList = new ArrayList<>();
        // The model must be in the list and the manufacturer must equal a fixed string exactly,
        // case included; even then the quirk is added only on API level O or higher.
        if (GoogleModelQuirk.models.contains(Build.MODEL) && ("Google".equals(Build.MANUFACTURER))) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                quirksList.add(new GoogleModelQuirk());
            }
        }
        if (LegacyCameraQuirk.isApplicable()) {
            quirksList.add(new LegacyCameraQuirk());
        }
        // Both values are read without using the result
        int incrementalValue = QuirkConstants.INCREMENTAL_VALUE;
        "GOOGLE".equalsIgnoreCase(Build.BRAND);
        // Any one of the three hardware checks is enough to add the quirk.
        if (HardwareChecks.matchesModel() || HardwareChecks.matchesDevice() || HardwareChecks.matchesBuild()) {
            quirksList.add(new HardwareChecks());
        }
        // The model is uppercased with Locale.US, so ModelListQuirk.models must hold uppercase
        // names.
        if (ModelListQuirk.models.contains(((String) Build.MODEL).toUpperCase(Locale.US))) {
            quirksList.add(new ModelListQuirk());
        }
        // Here the device code is lowercased with the default locale, unlike the Locale.US calls
        // in the other checks, and the manufacturer must also match exactly.
        if (DeviceQuirk.deviceCodes.contains(((String) Build.DEVICE).toLowerCase(Locale.getDefault())) && "Google".equals(Build.MANUFACTURER)) {
            quirksList.add(new DeviceQuirk());
        }
        // The manufacturer is matched case-insensitively through uppercasing, and the model is
        // matched by its "SM-A716" prefix, so every variant suffix qualifies.
        if ("SAMSUNG".equals(((String) Build.MANUFACTURER).toUpperCase(Locale.US)) && Build.MODEL.toUpperCase(Locale.US).startsWith("SM-A716")) {
            quirksList.add(new SamsungA716Quirk());
        }
        if (AvailabilityQuirk.isSupportedA() || AvailabilityQuirk.isSupportedB()) {
            quirksList.add(new AvailabilityQuirk());
        }
        // The list is fixed once the class has loaded, so later changes to Build values or helper
        // results are not seen.
        quirks = new QuirkList(quirksList);
    }

    /**
     * 返回指定类型的 quirk
     *
     * @param quirkClass 要检索的特殊情况的类类型
     */
    public static <T extends CameraQuirk> T findQuirk(Class<T> quirkClass) {
        // The cast is unchecked; the result is whatever quirks.find returns for that class.
        return (T) quirks.find(quirkClass);
    }
}
