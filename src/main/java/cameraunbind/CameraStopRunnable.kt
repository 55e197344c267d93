package cameraunbind

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import logging.ErrorReporter

/** Runs once the camera provider is ready: unbinds every use case, which stops the camera. */
class CameraStopRunnable(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val kind: Int
) : Runnable {
    override fun run() {
        try {
            future.get().unbindAll()
        } catch (e: Exception) {
            ErrorReporter.error(e, "Camera unbinding failed")
        }
    }
}
