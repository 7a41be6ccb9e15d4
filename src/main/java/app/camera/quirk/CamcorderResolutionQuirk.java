/*
 * Records the PRIVATE-format output sizes a camera supports, taken from its stream configuration
 * map. A missing map is logged as a warning and gives an empty list, so callers never see null.
 */
package app.camera.quirk;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.camera.core.Logger;

import androidx.camera.core.impl.Quirk;

public class CamcorderResolutionQuirk implements Quirk {
    private static final String TAG = "CamcorderProfileResolutionQuirk";
    /**
     * Never null; empty when the map or its size array is missing.
     */
    public final List<Size> supportedResolutions;

    public CamcorderResolutionQuirk(CameraCharacteristicsCompat cameraCharacteristics) {
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {

            // Only a warning; construction goes on and the size list comes out empty.
            Logger.w(TAG, "StreamConfigurationMap is null");
        }
        Size[] sizes = (map != null) ? map.getOutputSizes(ImageFormat.PRIVATE) : null;
        // Wraps a clone of the array, so the stored list does not share an array with the map;
        // Arrays.asList gives a fixed-size list.
        supportedResolutions = sizes != null ? Arrays.asList(sizes.clone()) : Collections.emptyList();
        Logger.d(TAG, "mSupportedResolutions = " + supportedResolutions);
    }
}
