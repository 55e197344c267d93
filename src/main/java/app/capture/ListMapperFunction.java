/*
 * An async mapper step that ignores its input and asks CameraSession.createSession to build a
 * session from the captured surface list, with a timeout fixed at 5000 ms.
 */
package app.capture;

import async.AsyncMapper;
import pending.PendingResult;

import java.util.ArrayList;
import java.util.List;

public final class ListMapperFunction implements AsyncMapper {
    @Override
    public final PendingResult apply(Object input) {
        CameraSession cameraSession = this.session;
        List list = this.surfaces;
        long timeout = this.timeoutMs;
        return CameraSession.createSession(cameraSession, list, timeout);
    }

    public final CameraSession session;
    public final List surfaces;
    public final long timeoutMs;
    public ListMapperFunction(CameraSession session, ArrayList surfaces) {
        this.session = session;
        this.surfaces = surfaces;
        // The timeout is not a constructor argument, so every instance uses 5000.
        this.timeoutMs = 5000L;
    }
}
