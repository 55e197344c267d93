// Stand-in (stubs/): replaces the device camera and ML Kit's barcode detector; see the comment below.
package stubs.camera

import android.os.Handler
import android.os.Looper
import barcodescan.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode as MlKitBarcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Stand-in for the device camera (CameraX preview and frame analysis) and ML Kit's barcode
 * detector behind `barcodescan.BarcodeScanner`. Neither runs under Robolectric: there is no camera,
 * and ML Kit's detector is native code. [install] makes this object `BarcodeScanner.device`; the
 * app's scanner code stays as it is and still compiles against CameraX and ML Kit.
 *
 * A started scanner gets a frame about every [FRAME_MS] ms on its own executor, as CameraX
 * delivers them. A frame is taken only when the app's gate (`BarcodeScanner.takeFrame`) accepts
 * it. What the camera sees is the PNG image last passed to [show] (none: frames without
 * barcodes). ZXing decodes every barcode in it, of the formats the scanner's options name, into
 * the list ML Kit's result handler (`scanner.ScanResultHandler`) builds: format, raw value, raw
 * bytes (the decoded text in ISO-8859-1, as ML Kit gives DataMatrix bytes), and the centre of the
 * code as fractions of the image size. The list goes to `BarcodeScanner.onDetected` on the main
 * thread; from there on everything is the app's own code.
 */
object BarcodeImageCamera : BarcodeScanner.Device {
    const val FRAME_MS = 40L

    @Volatile
    private var picture: File? = null
    private val running: MutableSet<BarcodeScanner> = ConcurrentHashMap.newKeySet()

    /** The scanners whose camera is on. */
    val started: Set<BarcodeScanner> get() = running.toSet()

    /** Becomes the camera and detector of every BarcodeScanner started from now on. */
    fun install() {
        BarcodeScanner.device = this
    }

    /** Stops every frame loop, takes the picture away and gives the scanners back their device camera. */
    fun uninstall() {
        running.clear()
        picture = null
        BarcodeScanner.device = null
    }

    /** Puts [png] in front of the camera (null: nothing). */
    fun show(png: File?) {
        picture = png
    }

    override fun start(scanner: BarcodeScanner) {
        running.add(scanner)
        val main = Handler(Looper.getMainLooper())
        val formats = formatsOf(scanner.executorKey)
        scanner.executor.execute {
            while (scanner in running) {
                Thread.sleep(FRAME_MS)
                if (scanner !in running || !scanner.takeFrame()) continue
                val barcodes = picture?.let { decode(it, formats) } ?: emptyList()
                main.post { scanner.onDetected(barcodes) }
            }
        }
    }

    override fun stop(scanner: BarcodeScanner) {
        running.remove(scanner)
    }

    /** ZXing's reading of [png]: every code of [formats] in it, as BarcodeScanner.Barcodes. */
    fun decode(png: File, formats: Collection<BarcodeFormat>): List<BarcodeScanner.Barcode> {
        val image = ImageIO.read(png) ?: return emptyList()
        val width = image.width
        val height = image.height
        val pixels = image.getRGB(0, 0, width, height, null, 0, width)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to formats, DecodeHintType.TRY_HARDER to true)
        val results: Array<Result> = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(bitmap, hints)
        } catch (e: NotFoundException) {
            emptyArray()
        }
        return results.map { result ->
            val points = result.resultPoints.orEmpty().filterNotNull()
            BarcodeScanner.Barcode(
                type = TYPES[result.barcodeFormat] ?: BarcodeScanner.Barcode.BarcodeFormat.Undefined,
                rawValue = result.text,
                rawBytes = result.text.toByteArray(Charsets.ISO_8859_1),
                x = if (points.isEmpty()) 0f else points.map { it.x }.average().toFloat() / width,
                y = if (points.isEmpty()) 0f else points.map { it.y }.average().toFloat() / height
            )
        }
    }

    /**
     * The formats [options] were built with, among those the app scans for. BarcodeScannerOptions
     * shows them only through equals, so the options are compared with each combination.
     */
    private fun formatsOf(options: BarcodeScannerOptions): List<BarcodeFormat> {
        val codes = FORMATS.keys.toList()
        val combinations = (1 until (1 shl codes.size)).map { mask -> codes.filterIndexed { i, _ -> mask and (1 shl i) != 0 } }
        val match = combinations.firstOrNull { set ->
            options == BarcodeScannerOptions.Builder().setBarcodeFormats(set.first(), *set.drop(1).toIntArray()).build()
        } ?: codes
        return match.map { FORMATS.getValue(it) }
    }

    /** ML Kit format codes and ZXing formats of the codes the app reads. */
    private val FORMATS = mapOf(
        MlKitBarcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
        MlKitBarcode.FORMAT_ITF to BarcodeFormat.ITF,
        MlKitBarcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
        MlKitBarcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE
    )

    private val TYPES = mapOf(
        BarcodeFormat.EAN_13 to BarcodeScanner.Barcode.BarcodeFormat.Ean13,
        BarcodeFormat.ITF to BarcodeScanner.Barcode.BarcodeFormat.Itf,
        BarcodeFormat.DATA_MATRIX to BarcodeScanner.Barcode.BarcodeFormat.DataMatrix,
        BarcodeFormat.QR_CODE to BarcodeScanner.Barcode.BarcodeFormat.QrCode
    )
}
