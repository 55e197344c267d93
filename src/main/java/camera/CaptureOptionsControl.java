/*
 * Tracks capture-request options and one pending completer for a camera control.
 * getCaptureRequestOptions tags the options with the completer's hash code, CaptureResultListener
 * completes the completer when a result carries that tag, and DeferredTask switches active on and
 * off. While the control is inactive, an update only leaves updatePending set, and the next
 * activation pushes it.
 */
package camera;

import androidx.camera.core.CameraControl;

import capture.CameraControlHandle;
import capture.ControlTask;

import config.ImmutableOptions;

import futures.FutureAdapter;

import java.util.concurrent.Executor;

import options.RequestOptions;

import serial.SerialExecutor;

public final class CaptureOptionsControl {
    public final CameraControlHandle camera;
    /**
     * Holds at most one pending request; updateSessionOptions fails the one it replaces.
     */
    public FutureAdapter.Request<Void> completer = null;
    public boolean active = false;
    public final Executor executor;
    public final CaptureResultListener listener = new CaptureResultListener(this);
    public RequestOptions.Builder options = new RequestOptions.Builder();
    /**
     * Stays true while an update arrived during inactivity, so that activation knows to push the
     * options.
     */
    public boolean updatePending = false;
    /**
     * Guards reads and replacement of options.
     */
    public final Object lock = new Object();

    public CaptureOptionsControl(CameraControlHandle camera, SerialExecutor executor) {
        this.camera = camera;
        this.executor = executor;
    }

    public final RequestOptions getCaptureRequestOptions() {
        synchronized (this.lock) {
            FutureAdapter.Request<Void> request = this.completer;
            if (request != null) {
                // The hash tag lets the result listener tell which capture result belongs to this
                // request.
                this.options.bundle.insertOption(RequestOptions.TAG_OPTION, Integer.valueOf(request.hashCode()));
            }
            RequestOptions.Builder options = this.options;
            return new RequestOptions(ImmutableOptions.copyOf(options.bundle));
        }
    }

    public final void updateSessionOptions(FutureAdapter.Request<Void> request) {
        this.updatePending = true;
        FutureAdapter.Request<Void> previous = this.completer;
        if (previous == null) {
            previous = null;
        }
        this.completer = request;
        if (this.active) {
            CameraControlHandle camera = this.camera;
            // When active, a ControlTask on the camera executor pushes the new options at once and
            // the pending flag is cleared.
            camera.executor.execute(new ControlTask(0, camera));
            this.updatePending = false;
        }
        // The replaced request is failed with a cancellation, so its waiter gets a result.
        if (previous != null) {
            previous.fail(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
