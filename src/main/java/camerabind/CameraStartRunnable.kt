/*
 * Meant to run once the camera provider future completes. It builds a preview use case and an
 * analysis use case that runs the scanner's analyzer on the scanner's executor, clears earlier
 * bindings, and binds both to the back camera. A failure is reported, not thrown.
 */
package camerabind

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import barcodescan.BarcodeScanner
import com.google.common.util.concurrent.ListenableFuture
import logging.ErrorReporter

/**
 * Runs once the camera provider is ready: binds the preview into [previewView] and the scanner's
 * frame analysis (only the latest frame kept) to the back camera for [lifecycleOwner].
 */
class CameraStartRunnable(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val scanner: BarcodeScanner,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val kind: Int
) : Runnable {
    override fun run() {
        try {
            // Blocks until the provider is ready; a failed future throws here and lands in the
            // catch.
            val cameraProvider = future.get()
            val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so it works on
            // the newest frame.
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(scanner.executor, scanner.analyzer) }
            // Unbinding first makes a second run replace the earlier use cases instead of adding
            // to them.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
        } catch (e: Exception) {
            ErrorReporter.error(e, "Camera use case binding failed")
        }
    }
}
