/*
 * Marker quirk with no data or behavior of its own; only its presence matters.
 */
package app.camera.quirk;

import androidx.camera.core.impl.Quirk;

public class EmptyCameraQuirk implements Quirk {
}
