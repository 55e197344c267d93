/*
 * Sets up zoom for a camera by choosing a zoom implementation, building a zoom state from that
 * implementation's ratio range and publishing the initial values through live data. It then
 * registers a capture callback so that every capture result reaches the implementation. The
 * enabled flag starts false.
 */
package app.capture;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

// Controller for implementing zooming feature.
public final class ZoomController {
    public final ZoomImpl zoomImpl;
    public k_2.c_2 captureCallback;
    public final ZoomState zoomState;
    public final androidx.lifecycle.a0_2<Object> zoomLiveData;
    public final k_2 cameraManager;
    public boolean enabled = false;  // default: disabled

    public ZoomController(k_2 cameraManager, r.e cameraCharacteristicsCompat) {
        k_2.c_2 compatZoomCallback;
        this.captureCallback = new k_2.c_2() {
            @Override
            public final boolean a(TotalCaptureResult captureResult) {
                ZoomController.this.zoomImpl.onCaptureResult(captureResult);
                // Forwards every capture result to the implementation, and the return value is
                // always false.
                return false;
            }
        };
        this.cameraManager = cameraManager;
        // Uses a_2 only on API 30 or later when CONTROL_ZOOM_RATIO_RANGE is present. On API 29,
        // r0_2 is chosen whatever the characteristics contain.
        this.zoomImpl = (Build.VERSION.SDK_INT < 30 || cameraCharacteristicsCompat.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) == null)
                ? new r0_2(cameraCharacteristicsCompat)
                : new a_2(cameraCharacteristicsCompat);
        // The maximum comes first, matching the order of ZoomState's constructor parameters.
        this.zoomState = new ZoomState(this.zoomImpl.getMaxZoomRatio(), this.zoomImpl.getMinZoomRatio());
        // This throws IllegalArgumentException when 1.0 lies outside the range, which makes
        // construction fail.
        this.zoomState.computeZoomState();
        this.zoomLiveData = new androidx.lifecycle.a0_2<>(new b0.a_2(this.zoomState.zoomRatio, this.zoomState.maxZoomRatio, this.zoomState.minZoomRatio, this.zoomState.linearZoom));
        compatZoomCallback = this.captureCallback;
        // Registered last, after zoomImpl is assigned, so the first forwarded result finds the
        // implementation in place.
        cameraManager.a.a.add(compatZoomCallback);
    }

    public interface ZoomImpl {
        float getMinZoomRatio();

        float getMaxZoomRatio();

        void addRequestOption(p.a_2.a_3 haltCaptureOption);

        void resetSampling();

        void onCaptureResult(TotalCaptureResult af);
    }
}
