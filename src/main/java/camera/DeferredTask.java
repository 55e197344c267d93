/*
 * Runnable that does one of two deferred actions chosen by kind. Kind 0 applies an active-state
 * change to a CaptureOptionsControl, and any other kind passes the boolean to an installations
 * object.
 */
package camera;

import androidx.camera.core.CameraControl;

import capture.CameraControlHandle;
import capture.ControlTask;

import futures.FutureAdapter;

import options.RequestOptions;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public DeferredTask(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CaptureOptionsControl control = (CaptureOptionsControl) this.target;
                boolean active = this.value;
                // Posting the current value again does nothing.
                if (control.active != active) {
                    control.active = active;
                    if (active) {
                        // On activation, options updated while inactive are pushed through a
                        // ControlTask, and the pending flag is cleared.
                        if (control.updatePending) {
                            CameraControlHandle camera = control.camera;
                            camera.executor.execute(new ControlTask(0, camera));
                            control.updatePending = false;
                        }
                    } else {
                        // On deactivation, the collected options are replaced with an empty
                        // builder under the lock. Any pending request is failed and cleared, so
                        // its waiter gets a result.
                        synchronized (control.lock) {
                            control.options = new RequestOptions.Builder();
                        }
                        FutureAdapter.Request<Void> request = control.completer;
                        if (request != null) {
                            request.fail(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            control.completer = null;
                        }
                    }
                }
                return;
            default:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                boolean forceRefresh = this.value;
                Object lock = com.google.firebase.installations.a_2.m;
                installations.b(forceRefresh);
                return;
        }
    }
}
