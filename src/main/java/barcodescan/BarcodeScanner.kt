package barcodescan

import android.annotation.SuppressLint
import android.content.Context

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.v_2

import camera.CallbackAdapter

import camerabind.CameraStartRunnable

import cameraunbind.CameraStopRunnable

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl

import fc.g_2

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import lc.d_2

import app.model.ub_2

/** Performs barcode scanning operations. */
class BarcodeScanner(
    val listener: ScanListener,
    executorKey: hc.b_2,
    val context: Context
) {
    /**
     * Created on first access. Its single thread runs submitted tasks one at a time.
     */
    val executor by lazy {
        Executors.newSingleThreadExecutor()
    }
    val scanner: BarcodeScannerImpl

    init {
        // Builds the ML Kit scanner client for the given options, falling back to the
        // default executor when the options carry none.
        val scannerFactory = g_2.c().a(d_2::class.java)
        val scannerTask = scannerFactory.a.b(executorKey) as lc.g_2
        val executorSelector = scannerFactory.b
        var scanExecutor: Executor? = executorKey.b
        if (scanExecutor == null) {
            scanExecutor = executorSelector.a.get() as Executor
        }
        val scannerLogger =
            ub_2.I0(if (lc.a_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning")
        scanner = BarcodeScannerImpl(executorKey, scannerTask, scanExecutor, scannerLogger)
    }

    /**
     * Declared after the init block, so scanner is already assigned when this adapter is
     * constructed with this.
     */
    @SuppressLint("UnsafeOptInUsageError")
    val analyzer = CallbackAdapter(9, this)

    var lastTimestamp = 0L
    /**
     * started guards start and stop so repeated calls don't queue duplicate camera listeners.
     */
    var started = false
    var released = false

    /**
     * The flag is set before the provider future completes, so a second call during setup is also
     * ignored.
     */
    fun start(lifecycleOwner: v_2, previewView: PreviewView) {
        if (started) return
        started = true
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // Binding happens only once the provider future completes, on the executor returned by
        // o3.a_2.b(context).
        cameraProviderFuture.addListener(
            CameraStartRunnable(cameraProviderFuture, this, previewView, lifecycleOwner, 1),
            o3.a_2.b(context)
        )
    }

    /**
     * Clears started at once, while unbinding runs later when the provider future completes.
     */
    fun stop() {
        if (!started) return
        started = false
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            CameraStopRunnable(cameraProviderFuture, 1),
            o3.a_2.b(context)
        )
    }

    interface ScanListener {
        fun onBarcodesDetected(codes: List<Barcode>)

        fun isBusy(): Boolean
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
