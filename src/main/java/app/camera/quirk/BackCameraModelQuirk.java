package app.camera.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

/**
 * CameraX's FlashTooSlowQuirk as AppContext.buildQuirkList reads it: the models, uppercased, whose
 * back flash fires too slowly (camera-camera2 keeps its own list private).
 */
public class BackCameraModelQuirk implements Quirk {
    /**
     * Entries are uppercase, so a model name must be uppercased before it is looked up.
     */
    public static final List<String> models = Arrays.asList("PIXEL 3A", "PIXEL 3A XL");
}
