/*
 * Works out which 30 fps auto-exposure target range a camera should use. The constructor reads the
 * camera's advertised ranges, scales any bound of 1000 or more down by 1000, keeps only ranges
 * whose upper bound is exactly 30, and stores the one with the smallest lower bound.
 */
package app.camera.quirk;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.camera.core.impl.Quirk;

/** Quirk holding the 30 fps AE target range with the lowest lower bound. */
public class AeFpsRangeQuirk implements Quirk {

    /**
     * Null when the camera lists no ranges or none ends at 30 fps after scaling.
     */
    public final Range<Integer> fpsRange;

    public AeFpsRangeQuirk(CameraCharacteristicsCompat characteristics) {
        Range<Integer>[] availableFpsRanges =
                characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> outputRange = null;
        // A null or empty array skips the loop and leaves fpsRange null.
        if (availableFpsRanges != null && availableFpsRanges.length != 0) {
            for (Range<Integer> availableRange : availableFpsRanges) {
                // Frame rates of 1000 and above are converted to fps
                Range<Integer> range = new Range<>(availableRange.getLower() >= 1000 ? availableRange.getLower() / 1000 : availableRange.getLower(), availableRange.getUpper() >= 1000 ? availableRange.getUpper() / 1000 : availableRange.getUpper());
                // Example: the ranges [15000,30000], [7,30] and [30,30] scale to [15,30], [7,30]
                // and [30,30]; all end at 30, so the lowest lower bound, [7,30], wins.
                if ((int) range.getUpper() == 30) {
                    // Only a strictly lower bound replaces the current pick, so on a tie the
                    // earlier range stays.
                    if (outputRange == null || range.getLower() < (int) outputRange.getLower()) {
                        outputRange = range;
                    }
                }
            }
        }
        fpsRange = outputRange;
    }
}
