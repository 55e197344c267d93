package scanner

import android.util.SizeF
import androidx.camera.core.ImageProxy
import barcodescan.BarcodeScanner
import barcodescan.BarcodeScanner.Barcode.BarcodeFormat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode as MlKitBarcode

/**
 * ML Kit's answer for one camera frame: its barcodes become [BarcodeScanner.Barcode]s (format,
 * raw value and bytes, bounding-box centre as fractions of the frame [size]) for the scanner.
 * A failed detection counts as a frame without barcodes. The frame is closed either way.
 */
class ScanResultHandler(
    private val frame: ImageProxy,
    private val scanner: BarcodeScanner,
    private val size: SizeF
) : OnCompleteListener<List<MlKitBarcode>> {
    override fun onComplete(task: Task<List<MlKitBarcode>>) {
        val barcodes = if (task.isSuccessful) task.result.map { it.toBarcode() } else emptyList()
        frame.close()
        scanner.onDetected(barcodes)
    }

    private fun MlKitBarcode.toBarcode(): BarcodeScanner.Barcode {
        val type = when (format) {
            MlKitBarcode.FORMAT_EAN_13 -> BarcodeFormat.Ean13
            MlKitBarcode.FORMAT_ITF -> BarcodeFormat.Itf
            MlKitBarcode.FORMAT_DATA_MATRIX -> BarcodeFormat.DataMatrix
            MlKitBarcode.FORMAT_QR_CODE -> BarcodeFormat.QrCode
            else -> BarcodeFormat.Undefined
        }
        val box = boundingBox
        val x = if (box != null) box.exactCenterX() / size.width else 0f
        val y = if (box != null) box.exactCenterY() / size.height else 0f
        return BarcodeScanner.Barcode(type, rawValue, rawBytes, x, y)
    }
}
