/*
 * Chooses a camera id for a requested lens-facing value, but only when ids "0" and "1" are both in
 * the active list. It checks the facing reported by the other of the two cameras. Every other case
 * returns null, including a null lensFacing.
 */
package app.capture;

import android.hardware.camera2.CameraCharacteristics;

import camera2.CameraRepository;

import java.util.List;

public final class CameraLensIdFinder {
    public static String findCameraIdForLensFacing(CameraRepository cameraRepository, Integer lensFacing, List<String> activeCameraIds) {
        String resultId = null;
        if (lensFacing == null) {
            return null;
        }
        // Example: active ["0","1"], lensFacing 1, camera "0" reports facing 1, so the result is
        // "1". If camera "0" reports 0 instead, resultId stays null.
        boolean hasBothCameras = activeCameraIds.contains("0") && activeCameraIds.contains("1");
        if (hasBothCameras) {
            if (lensFacing == 1) {
                // The characteristics object and its LENS_FACING value must both be present, since
                // intValue() is called on them without a null check.
                int facingChar0 = cameraRepository.getCharacteristics("0").get(CameraCharacteristics.LENS_FACING).intValue();
                if (facingChar0 == 1) {
                    resultId = "1";
                }
            } else if (lensFacing == 0) {
                int facingChar1 = cameraRepository.getCharacteristics("1").get(CameraCharacteristics.LENS_FACING).intValue();
                if (facingChar1 == 0) {
                    resultId = "0";
                }
            }
        }
        return resultId;
    }
}
