/*
 * Turns a fixed session, device and parameter set into an async mapper step. apply ignores its
 * input and passes the three values captured at construction to
 * CameraSession.createSessionWithDevice.
 */
package app.capture;

import android.hardware.camera2.CameraDevice;

import async.AsyncMapper;
import params.SessionParameters;
import pending.PendingResult;

public final class CameraSessionMapper implements AsyncMapper {
    @Override
    public final PendingResult apply(Object input) {
        // The incoming value is unused, so the returned pending result depends only on the
        // constructor's arguments.
        CameraSession cameraSession = this.session;
        CameraDevice cameraDevice = this.device;
        SessionParameters sessionParameters = this.config;
        return CameraSession.createSessionWithDevice(cameraSession, cameraDevice, sessionParameters);
    }

    public final CameraSession session;
    public final CameraDevice device;
    public final SessionParameters config;
    public CameraSessionMapper(CameraSession session, CameraDevice device, SessionParameters config) {
        this.session = session;
        this.device = device;
        this.config = config;
    }
}
