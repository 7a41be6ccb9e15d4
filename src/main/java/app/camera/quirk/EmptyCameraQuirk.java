package app.camera.quirk;

import quirk.CameraQuirk;

/**
 * Carries no data; buildQuirkList adds it for front-facing cameras on SAMSUNG-branded devices.
 */
public class EmptyCameraQuirk implements CameraQuirk {
}
