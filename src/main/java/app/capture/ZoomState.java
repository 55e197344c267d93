/*
 * Holds a zoom ratio range and derives the current state from it. The ratio is fixed at 1.0, and
 * linear zoom is placed between 0 at the minimum and 1 at the maximum by interpolating
 * reciprocals. computeZoomState must be called before zoomRatio and linearZoom hold anything but
 * 0.
 */
package app.capture;

public final class ZoomState {
    public final float minZoomRatio;
    public final float maxZoomRatio;
    public float zoomRatio;
    public float linearZoom;

    /**
     * The maximum is the first parameter and the minimum the second.
     */
    public ZoomState(float maxZoomRatio_, float minZoomRatio_) {
        this.maxZoomRatio = maxZoomRatio_;
        this.minZoomRatio = minZoomRatio_;
    }
    public final void computeZoomState() {
        float tZoomRatio = (float)1;

        // For example, a range of min 2 and max 8 rejects the fixed ratio 1 and throws.
        if (tZoomRatio < this.minZoomRatio || this.maxZoomRatio < tZoomRatio) {
            throw new IllegalArgumentException("Requested zoomRatio " + tZoomRatio + " is not within valid range [" + this.minZoomRatio + " , " + this.maxZoomRatio + "]");
        }
        this.zoomRatio = tZoomRatio;

        float tLinearZoom = 0;
        // Equal ends would make the formula divide by zero, so the result is 0.
        if (this.minZoomRatio == this.maxZoomRatio) {
            tLinearZoom = 0;
        } else if (tZoomRatio == this.minZoomRatio) {
            tLinearZoom = 0;
        } else if (tZoomRatio == this.maxZoomRatio) {
            tLinearZoom = 1;
        } else {
            // zoomRatio = 1 / (1 / minZoomRatio + linearZoom * (1 / maxZoomRatio - 1 / minZoomRatio))
            float minRatioReciprocal = (float)(1 / this.minZoomRatio);
            // For example, with min 0.5, max 4 and ratio 1, the reciprocal of min is 2, and (1 -
            // 2) / (0.25 - 2) gives about 0.571.
            tLinearZoom = (float) (1 / tZoomRatio - minRatioReciprocal) / (1 / this.maxZoomRatio - minRatioReciprocal);
        }
        this.linearZoom = tLinearZoom;
    }
}
