/*
 * Performs one deferred job chosen by classVal. The jobs are: removing a camera callback from a
 * listener hub, attaching use cases and then refreshing the session config, passing a surface
 * update to its handler, and dropping a usage, which completes the release request when no usages
 * remain.
 */
package app.capture;

import callbacks.CameraCallback;
import callbacks.Usage;
import callbacks.UsageTracker;

import java.util.Collection;

public final class RemovalRunnable implements Runnable {
    public final int classVal;
    public final Object target;
    public final Object arg1;
    public RemovalRunnable(int classVal, Object target, Object arg2) {
        this.classVal = classVal;
        this.target = target;
        this.arg1 = arg2;
    }

    @Override
    public final void run() {
        switch (classVal) {
            case 0: {
                ListenerHub hub = (ListenerHub) target;
                CameraCallback listener = (CameraCallback) arg1;
                ListenerHub.ListenerStore listenerStore = hub.listenerStore;
                // Reverses DispatchRunnable kind 0 by removing both the listener and its executor
                // entry.
                listenerStore.listeners.remove(listener);
                listenerStore.executors.remove(listener);
                break;
            }
            case 1: {
                ReleaseController releaseController = (ReleaseController) target;
                Collection callbacks = (Collection) arg1;
                try {
                    releaseController.attachUseCases(callbacks);
                } finally {
                    // Because this sits in a finally block, the session config is refreshed even
                    // when attachUseCases throws.
                    releaseController.controller.updateSessionConfig();
                }
                break;
            }
            case 2: {
                core.SurfaceHandoff.Listener surfaceRequestHandler = (core.SurfaceHandoff.Listener) target;
                core.SurfaceHandoff.Update surfaceHandle = (core.SurfaceHandoff.Update) arg1;
                ((androidx.camera.view.i_2) surfaceRequestHandler).a(surfaceHandle);
                break;
            }
            default: {
                UsageTracker autoCloser = (UsageTracker) target;
                Usage connection = (Usage) arg1;
                synchronized (autoCloser.lock) {
                    autoCloser.usages.remove(connection);
                    // An empty set after removal completes releaseRequest with null and clears
                    // both the request and the future, and this also happens when the connection
                    // was not in the set. Example: with {u1,u2}, removing u1 only shrinks the set,
                    // and removing u2 then completes the release.
                    if (autoCloser.usages.isEmpty()) {
                        autoCloser.releaseRequest.complete(null);
                        autoCloser.releaseRequest = null;
                        autoCloser.releaseFuture = null;
                    }
                }
                break;
            }
        }
    }
}
