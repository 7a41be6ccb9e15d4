package app.camera.quirk;

import quirk.CameraQuirk;

/**
 * Carries no data or behavior; only its type can set it apart.
 */
public class EmptyCameraQuirkB implements CameraQuirk {
}
