/*
 * Adds five public floats, width, height, x, y, corner radius, to k4.e_2.
 */
package app.bottomappbar;

public class FabTransformationState extends k4.e_2
        implements Cloneable {
    public float fabWidth;
    public float fabHeight;
    public float fabX;
    public float fabY;
    public float fabCornerRadius;
}
