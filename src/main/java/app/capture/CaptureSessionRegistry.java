/*
 * Pairs a camera device state listener with three insertion-ordered sets, a map and a lock object.
 * Disconnect and error events are both handed to the callback executor instead of running on the
 * camera callback thread, and open events are ignored.
 */
package app.capture;

import android.hardware.camera2.CameraDevice;

import threading.CameraExecutor;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class CaptureSessionRegistry {
    public final Executor callbackExecutor;
    public final LinkedHashSet openSessions = new LinkedHashSet<>();
    public final LinkedHashSet creatingSessions = new LinkedHashSet<>();
    public final LinkedHashSet closingSessions = new LinkedHashSet<>();
    public final HashMap sessionConfigs = new HashMap<>();
    public final Object lock = new Object();
    public final DeviceStateListener deviceStateListener = new DeviceStateListener();

    public CaptureSessionRegistry(CameraExecutor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Non-static so it can reach the enclosing registry's executor; disconnect and error schedule
     * identical work with kind 2.
     */
    private final class DeviceStateListener extends CameraDevice.StateCallback {
        public static final int DEFAULT_STATE = 0;

        @Override
        public final void onOpened(CameraDevice cameraDevice) {
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            callbackExecutor.execute(new MainThreadRunnable(2, this));
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int i) {
            callbackExecutor.execute(new MainThreadRunnable(2, this));
        }
    }
}
