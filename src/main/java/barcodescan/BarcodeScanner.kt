package barcodescan

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.SizeF

import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import camerabind.CameraStartRunnable

import cameraunbind.CameraStopRunnable

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import java.util.concurrent.Executors

import scanner.ScanResultHandler

/** Performs barcode scanning operations. */
class BarcodeScanner(
    val listener: ScanListener,
    val executorKey: BarcodeScannerOptions,
    val context: Context
) {
    /**
     * Created on first access. Its single thread runs submitted tasks one at a time.
     */
    val executor by lazy {
        Executors.newSingleThreadExecutor()
    }
    /** ML Kit's client for the given options; built with the first analysed frame. */
    val scanner: com.google.mlkit.vision.barcode.BarcodeScanner by lazy { BarcodeScanning.getClient(executorKey) }

    /**
     * Every path must end with the frame closed. Early exits close it here, and otherwise
     * ScanResultHandler receives it.
     */
    @SuppressLint("UnsafeOptInUsageError")
    val analyzer = ImageAnalysis.Analyzer { frame ->
        if (!takeFrame()) {
            frame.close()
            return@Analyzer
        }
        val size = SizeF(frame.width.toFloat(), frame.height.toFloat())
        scanner.process(InputImage.fromMediaImage(frame.image!!, frame.imageInfo.rotationDegrees))
            .addOnCompleteListener(ScanResultHandler(frame, this, size))
    }

    var lastTimestamp = 0L
    /**
     * started guards start and stop so repeated calls don't queue duplicate camera listeners.
     */
    var started = false
    var released = false

    /**
     * Whether a frame is taken for detection now: not while the last one is being handled or the
     * listener isn't accepting. released is set true here, so later frames are dropped until
     * [onDetected] resets it.
     */
    fun takeFrame(): Boolean {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val intervalElapsed = elapsedRealtime - lastTimestamp >= 0L
        if (released || !intervalElapsed || !listener.isReady()) {
            return false
        }
        lastTimestamp = elapsedRealtime
        released = true
        return true
    }

    /** A frame's barcodes (main thread): a non-empty list goes to the listener; the next frame may be taken. */
    fun onDetected(barcodes: List<Barcode>) {
        if (barcodes.isNotEmpty()) {
            listener.onBarcodesDetected(barcodes)
        }
        released = false
    }

    /**
     * The flag is set before the provider future completes, so a second call during setup is also
     * ignored.
     */
    fun start(lifecycleOwner: LifecycleOwner, previewView: PreviewView) {
        if (started) return
        started = true
        device?.let { return it.start(this) }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // Binding happens only once the provider future completes, on the main executor.
        cameraProviderFuture.addListener(
            CameraStartRunnable(cameraProviderFuture, this, previewView, lifecycleOwner, 1),
            ContextCompat.getMainExecutor(context)
        )
    }

    /**
     * Clears started at once, while unbinding runs later when the provider future completes.
     */
    fun stop() {
        if (!started) return
        started = false
        device?.let { return it.stop(this) }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            CameraStopRunnable(cameraProviderFuture, 1),
            ContextCompat.getMainExecutor(context)
        )
    }

    /**
     * The camera and detector a scanner reads when not the device's CameraX camera with ML Kit:
     * the stand-in in stubs/camera (tests). It hands frames to [takeFrame] and each frame's
     * barcodes to [onDetected] on the main thread.
     */
    interface Device {
        fun start(scanner: BarcodeScanner)

        fun stop(scanner: BarcodeScanner)
    }

    companion object {
        /** Null on a device (CameraX + ML Kit); a stand-in when set. */
        @JvmStatic
        var device: Device? = null
    }

    interface ScanListener {
        fun onBarcodesDetected(codes: List<Barcode>)

        fun isReady(): Boolean
    }

    /**
     * equals and hashCode are overridden because generated data-class versions compare arrays by
     * reference. Here rawBytes is compared by content.
     */
    data class Barcode(
        val type: BarcodeFormat,
        val rawValue: String?,
        val rawBytes: ByteArray?,
        val x: Float,
        val y: Float
    ) {
        enum class BarcodeFormat {
            Ean13,
            Itf,
            DataMatrix,
            QrCode,
            Undefined
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Barcode) return false
            if (type != other.type) return false
            if (rawValue != other.rawValue) return false
            // Two null arrays count as equal; null and non-null do not.
            if (!rawBytes.contentEquals(other.rawBytes)) return false
            if (x != other.x) return false
            if (y != other.y) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (rawValue?.hashCode() ?: 0)
            // A null rawBytes contributes 0.
            result = 31 * result + rawBytes.contentHashCode()
            result = 31 * result + x.hashCode()
            result = 31 * result + y.hashCode()
            return result
        }
    }
}
