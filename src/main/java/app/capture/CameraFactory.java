/*
 * Lists the usable camera ids once, at construction, and then serves camera objects and cached
 * per-id info for those ids only. The constructor fills the config, cache map, store and manager
 * fields before enumerating ids, because the filter branch calls getCameraInfoInternal, which
 * reads the map and the manager. With no filter, every id the platform reports is kept. With a
 * filter, infos for every id except the one i0_2.a returns are passed through the filter. Access
 * failures during enumeration become InitializationException, and rethrow lets checked throwables
 * pass through methods that do not declare them.
 */
package app.capture;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraFactory implements x.l_2 {
    /**
     * Set once by the constructor. Its order follows the platform list or the filter's output.
     */
    public final ArrayList availableCameraIds;
    public final x.p_2 cameraStore;
    /**
     * Maps a camera id to its info object. It is filled lazily by getCameraInfoInternal and has no
     * synchronization of its own.
     */
    public final HashMap cameraInfoMap;
    public final x.q_2 cameraXConfig;
    public final r.k_2 cameraManagerCompat;

    @Override
    public final LinkedHashSet a() {
        // Returns a fresh copy, so changes callers make to the set do not reach the stored list,
        // and any duplicate ids collapse into one.
        return new LinkedHashSet(this.availableCameraIds);
    }

    @Override
    public final u_2 c(String cameraId) {
        // Precondition: only ids kept during construction can be opened.
        if (!this.availableCameraIds.contains(cameraId)) {
            throw new IllegalArgumentException("The given camera id is not on the available camera id list.");
        }
        // Each call builds a new camera object, but the info object is shared through the cache,
        // and the store is shared across all cameras.
        return new u_2(this.cameraManagerCompat, cameraId, this.getCameraInfoInternal(cameraId), this.cameraStore, this.cameraXConfig.a(), this.cameraXConfig.b());
    }

    @Override
    public final r.k_2 b() {
        return this.cameraManagerCompat;
    }

    public final v_2 getCameraInfoInternal(String cameraId) {
        try {
            try {
                // makes the catch of this checked exception below legal
                if (false) {
                    throw (CameraAccessExceptionCompat) null;
                }
                v_2 cameraInfoObj = (v_2) this.cameraInfoMap.get(cameraId);
                // The first request for an id builds its info from the manager's b lookup and
                // caches it. For example, two calls with "0" return the same instance.
                if (cameraInfoObj == null) {
                    cameraInfoObj = new v_2(cameraId, this.cameraManagerCompat.b(cameraId));
                    this.cameraInfoMap.put(cameraId, cameraInfoObj);
                }
                return cameraInfoObj;
            } catch (CameraAccessExceptionCompat e) {
                throw androidx.activity.p_2.C(e);
            }
        } catch (Throwable undeclared) {
            // Rethrows the throwable unchanged, so a checked exception can reach callers even
            // though this method does not declare it.
            throw rethrow(undeclared);
        }
    }

    public CameraFactory(Context context, x.a_2 cameraConfig, w.l_2 cameraFilter) {
        this.cameraXConfig = cameraConfig;
        this.cameraInfoMap = new HashMap();
        this.cameraStore = new x.p_2();
        // Must be assigned before the enumeration below, since both the id query and
        // getCameraInfoInternal go through it.
        this.cameraManagerCompat = r.k_2.a(context, cameraConfig.b);
        try {
            ArrayList tempCameraIds;
            try {
                // makes the catch of this checked exception below legal
                if (false) {
                    throw (CameraUnavailableException) null;
                }
                tempCameraIds = new ArrayList();
                r.o_2 cameraManagerImpl = (r.o_2) this.cameraManagerCompat.a;
                String[] cameraIds;
                try {
                    // The platform CameraAccessException is wrapped in the compat type so that the
                    // outer catch turns it into InitializationException.
                    cameraIds = cameraManagerImpl.a.getCameraIdList();
                } catch (CameraAccessException e) {
                    throw new CameraAccessExceptionCompat(e);
                }
                List cameraList = Arrays.asList((String[])cameraIds);

                // If filter exists, apply it to cameraList and build this.availableCameraIds
                if (cameraFilter == null) {
                    // No filter: every reported id is added, in platform order.
                    Iterator iter = cameraList.iterator();
                    while (iter.hasNext()) {
                        String cameraId;
                        cameraId = (String) iter.next();
                        String cameraId2 = cameraId;
                        tempCameraIds.add(cameraId2);
                    }
                } else {
                    // The id returned here is left out of the infos the filter sees. For example,
                    // with ids "0", "1", "2" and a return of "1", the filter receives infos for
                    // "0" and "2" only.
                    String lensFacingCameraId = i0_2.a(this.cameraManagerCompat, cameraFilter.c(), cameraList);
                    ArrayList cameraInfos = new ArrayList();
                    Iterator iter = cameraList.iterator();
                    while (iter.hasNext()) {
                        String cameraId;
                        cameraId = (String) iter.next();
                        String cameraId2 = cameraId;
                        if (cameraId2.equals(lensFacingCameraId)) {
                            continue;
                        }
                        cameraInfos.add(this.getCameraInfoInternal(cameraId2));
                    }
                    try {
                        // Each camera the filter returns is mapped back to its id through x.m_2's
                        // a().
                        Iterator filterIter = cameraFilter.b(cameraInfos).iterator();
                        while (filterIter.hasNext()) {
                            w.k_2 cameraId;
                            cameraId = (w.k_2) filterIter.next();
                            w.k_2 cameraId2 = cameraId;
                            tempCameraIds.add(((x.m_2)cameraId2).a());
                        }
                    } catch (java.lang.IllegalArgumentException e) {
                        // ignored
                    }

                }
            } catch (CameraAccessExceptionCompat accessException) {
                throw new InitializationException(androidx.activity.p_2.C(accessException));
            } catch (CameraUnavailableException unavailableException) {
                throw new InitializationException(unavailableException);
            }
            // Assigned only after enumeration finishes without an exception.
            this.availableCameraIds = tempCameraIds;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type lets callers write "throw rethrow(x)" so the compiler sees
        // the path ends.
        throw (T) thrown;
    }
}
