package app.camera.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * CameraX's JpegHalCorruptImageQuirk as AppContext.buildQuirkList reads it: the device codes whose
 * HAL writes corrupt JPEGs (camera-camera2 keeps its own list private).
 */
public class DeviceNameQuirk implements Quirk {
    /**
     * Lowercase device codes, matched exactly as written. The HashSet keeps each lookup constant
     * time.
     */
    public static final Set<String> devices = new HashSet<>(Arrays.asList("heroqltevzw", "heroqltetmo"));
}
