package scanner

import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import barcodescan.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat.EAN_13
import com.google.zxing.BarcodeFormat.QR_CODE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import scanner.BarcodeImages.png
import stubs.camera.BarcodeImageCamera
import testing.Robo

/**
 * discover-10: the public scanner as the checkout location scanner uses it, built for QR codes only
 * and started on a lifecycle owner and preview view.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BarcodeScannerTest {
    @After
    fun cameraOff() = BarcodeImageCamera.uninstall()

    @Test
    fun qrOnlyScannerReportsTheQrCodeInView() {
        BarcodeImageCamera.install()
        val found = mutableListOf<BarcodeScanner.Barcode>()
        val listener = object : BarcodeScanner.ScanListener {
            override fun onBarcodesDetected(codes: List<BarcodeScanner.Barcode>) { found += codes }
            override fun isReady() = found.isEmpty()
        }
        val context = RuntimeEnvironment.getApplication()
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val scanner = BarcodeScanner(listener, options, context)
        val owner = object : LifecycleOwner {
            // The lifecycle is set to RESUMED up front, so start sees an active owner.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        scanner.start(owner, PreviewView(context))

        // The picture holds an EAN-13 above a QR code, and only the QR code may come back.
        BarcodeImageCamera.show(png(EAN_13 to "7391234567890", QR_CODE to "https://dralavia.example/checkout?storeid=SE0101"))
        Robo.waitUntil(message = "a detection") { found.isNotEmpty() }
        // Detections come back as the library's own format enum, not ML Kit's constant.
        assertEquals(listOf(BarcodeScanner.Barcode.BarcodeFormat.QrCode), found.map { it.type })
        assertEquals("https://dralavia.example/checkout?storeid=SE0101", found.single().rawValue)
        assertTrue(found.single().y > 0.5f) // the QR code is below the EAN-13

        scanner.stop()
        assertTrue(BarcodeImageCamera.started.isEmpty())
    }
}
