/*
 * Watches capture results and completes the control's pending request when a result's tag map
 * holds the request's hash code under Camera2CameraControl.
 */
package camera;

import android.hardware.camera2.TotalCaptureResult;

import capture.CameraControlHandle;

import config.CaptureTags;

import futures.FutureAdapter;

public final class CaptureResultListener implements CameraControlHandle.ResultListener {
    public final CaptureOptionsControl control;

    public CaptureResultListener(CaptureOptionsControl control) {
        this.control = control;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        CaptureOptionsControl control = this.control;
        Object tag;
        Integer tagValue;
        FutureAdapter.Request<Void> request;
        // Complete the pending request once a result tagged with its hash arrives.
        if (control.completer != null && (tag = totalCaptureResult.getRequest().getTag()) instanceof CaptureTags
                && (tagValue = (Integer) ((CaptureTags) tag).get("Camera2CameraControl")) != null
                && tagValue.equals(Integer.valueOf(control.completer.hashCode()))) {
            request = control.completer;
            // The field is cleared before completing, so a second matching result finds no
            // completer. For example, with hash 7 and two results tagged 7, only the first
            // completes the request.
            control.completer = null;
        } else {
            request = null;
        }
        if (request != null) {
            request.complete(null);
        }
        return false;
    }
}
