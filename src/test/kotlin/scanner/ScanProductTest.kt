package scanner

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.SlSession
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.google.zxing.BarcodeFormat.DATA_MATRIX
import com.google.zxing.BarcodeFormat.EAN_13
import com.google.zxing.BarcodeFormat.ITF
import com.hm.checkout.R
import model.FulfilmentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import scanner.BarcodeImages.png
import testing.AppStart
import testing.Robo

/** discover-8: scanning a product from the scanner screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanProductTest : ScannerAppTest() {

    /**
     * The !! calls throw if the current destination carries no args.
     */
    private fun shownArgs(): ProductDetailsNavArgs =
        @Suppress("DEPRECATION") nav.currentBackStackEntry!!.arguments!!.getParcelable("navArgs")!!

    /** Camera access asked for, then EAN-13, GS1 DataMatrix and three-part ITF labels each open the product's details. */
    @Test
    fun scannedLabelsOpenProductDetails() {
        // Without the grant, opening the scanner asks for camera access and shows the access text.
        openScanner(grantCamera = false)
        val text = activity.findViewById<TextView>(R.id.scannerText)!!.text.toString()
        assertEquals(activity.getString(R.string.sl_scanner_cameraAccess_text), text)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // No camera starts before permission is given.
        assertTrue(camera.started.isEmpty())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The grant is recorded first, so the app's permission check agrees with the delivered
        // result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Robo.waitUntil(message = "the camera on after the grant") { camera.started.isNotEmpty() }

        scan(png(EAN_13 to "2008190010029"))
        AppStart.waitForDestination(activity, R.id.productDetailsFragment) // the product details screen is up
        assertTrue(AppStart.top(activity) is ProductDetailsFragment)
        with(shownArgs()) {
            assertEquals("0970819001002", product.id)
            assertEquals(FulfilmentType.InStore, mode)
            // The GTIN is the printed 13 digits with a leading 0, the same form
            // ProductTestBase.scan builds.
            assertTrue(barcode is ProcessedBarcode.Ean13 && barcode!!.gtin == "02008190010029")
        }
        assertTrue(camera.started.isEmpty()) // details stop the camera

        nav.popBackStack()
        Robo.waitUntil(message = "the camera on again") { camera.started.isNotEmpty() }
        scan(png(DATA_MATRIX to "01020081900100292112345"))
        // The DataMatrix keeps both the extracted 14-digit GTIN and the whole scanned text.
        with(shownArgs().barcode as ProcessedBarcode.DataMatrix) {
            assertEquals("02008190010029", gtin)
            assertEquals("01020081900100292112345", tagInformation)
        }
        // It resolves to the same product as the EAN-13 label.
        assertEquals("0970819001002", shownArgs().product.id)

        nav.popBackStack()
        // The three ITF symbols in one picture are read together into a single GTIN.
        scan(png(ITF to "301234500008", ITF to "425073160008", ITF to "999999999996"))
        assertEquals("01234562507311", shownArgs().barcode!!.gtin)
        assertEquals("0985159001003", shownArgs().product.id)
        // The scan request must carry the combined GTIN and the I2of5 tag type in its body.
        assertTrue(requests().any { it.startsWith("GET /v5/BarCodes/Scan?") && "\"ScannedBarCode\":\"01234562507311\"" in it && "\"TagType\":\"I2of5\"" in it })
    }

    /** Camera access denied: the camera stays off, no second prompt, and the settings shortcut opens the app's settings. */
    @Test
    fun deniedCameraLeavesItOffAndOffersTheSettings() {
        openScanner(grantCamera = false)
        val request = shadowOf(activity).lastRequestedPermission
        // The denial is delivered without granting the permission first.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Robo.idle()
        assertTrue(camera.started.isEmpty())
        // assertSame holds only if no new request replaced the first one.
        org.junit.Assert.assertSame(request, shadowOf(activity).lastRequestedPermission)
        AppStart.click(activity.findViewById(R.id.scannerOpenSettings)!!)
        // If nothing was started, the safe call gives null and the equality fails.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }

    /** With the toaster configured, a scanned 22-digit ITF opens the product toaster over the running camera. */
    @Test
    fun toasterWhenConfigured() {
        SlSession.showProductToaster = true
        openScanner()
        scan(png(ITF to "1012345250763100000000"))
        assertEquals(R.id.productToaster, nav.currentDestination?.id)
        assertEquals("0985159001003", shownArgs().product.id)
        assertEquals(ProcessedBarcode.Itf("123456250731").gtin, shownArgs().barcode!!.gtin)
        // The camera keeps running under the toaster, unlike under the details screen.
        assertTrue(camera.started.isNotEmpty())
    }

    /** An unknown code shows the error dialog; dismissing it resets the scanner, which then reads the next label. */
    @Test
    fun unknownCodeShowsNotFoundAndDismissResets() {
        openScanner()
        // The lambda gives scan a different condition to wait for, the dialog showing rather than
        // a navigation.
        scan(png(EAN_13 to "4006381333931")) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(activity.getString(R.string.sl_general_undefinedProblem_error_label), title)
        // The failed lookup leaves the scanner as the current destination.
        assertEquals(R.id.scannerFragment, nav.currentDestination?.id)

        // The positive button dismisses the dialog and resets the scanner.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Robo.idle()
        scan(png(EAN_13 to "7391234567890"))
        // The next label is handled as usual after the reset.
        assertEquals(R.id.productDetailsFragment, nav.currentDestination?.id)
        assertEquals("0970819001003", shownArgs().product.id)
    }
}
