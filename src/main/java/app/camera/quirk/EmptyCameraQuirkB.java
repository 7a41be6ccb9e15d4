/*
 * Marker quirk with no fields or methods; it only signals a condition.
 */
package app.camera.quirk;

import androidx.camera.core.impl.Quirk;

public class EmptyCameraQuirkB implements Quirk {
}
