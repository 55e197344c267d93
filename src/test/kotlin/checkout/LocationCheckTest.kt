/*
 * Runs the checkout with location verification on and checks where each device position leads.
 * openWithLocationCheck sets the feature flag and opens the checkout. deviceAt feeds a GPS fix to
 * the shadowed platform LocationManager, and allowLocation grants the location permissions. Tests
 * that grant and place the device before opening get the check on open; the others start it with
 * the confirm button. dialogTitle and currentStoreId read the outcome, and the camera hook that
 * the QR test installs is removed after every test.
 */
package checkout

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.FeatureFlags
import app.config.SlSession
import com.dralavia.sdk.ui.button.SlPrimarySmallButtonView
import com.google.zxing.BarcodeFormat
import com.hm.checkout.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import scanner.BarcodeImages
import stubs.camera.BarcodeImageCamera
import testing.Robo

/**
 * CHECKOUT-4/5 with location verification on: the device's position (the location stand-in, fed
 * through the platform LocationManager) picks the closest store; the store QR (the camera stand-in)
 * confirms it when none is close.
 */
class LocationCheckTest : CheckoutTestBase() {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @After
    fun cameraOff() = BarcodeImageCamera.uninstall()

    /**
     * Grants fine and coarse location together.
     */
    private fun allowLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * A GPS fix with 10 m accuracy, stamped with the current time; only latitude and longitude
     * differ between tests.
     */
    private fun deviceAt(latitude: Double, longitude: Double) =
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 10f; time = System.currentTimeMillis()
        })

    private fun openWithLocationCheck() {
        // Replaces the whole toggle set, so flags not named here take FeatureFlags' defaults. It
        // is set before openCheckout so the checkout sees it when it opens.
        SlSession.state.featureToggles = FeatureFlags(locationVerification = true)
        openCheckout("tok-anna", "SE0101", "2008190010029")
    }

    private fun verified() = view<android.view.View>(R.id.locationConfirmedLayout).isShown

    /**
     * Blocks for the first value the stores flow emits and returns that store's id, or null if
     * there is none.
     */
    private fun currentStoreId() = runBlocking { SlSession.getRepositoryProvider().storeRepository().stores.first()?.id }

    private fun dialogTitle(): String? {
        // Null when the latest dialog is not an AlertDialog or is no longer showing, so a
        // waitUntil polling this only matches a dialog on screen.
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return null
        return dialog.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    }

    @Test
    fun payWaitsForTheLocationThenTheClosestStoreVerifiesIt() {
        openWithLocationCheck()
        val pay = view<SlPrimarySmallButtonView>(R.id.continueToPaymentButton).findViewById<android.view.View>(R.id.button)!!
        Robo.waitUntil(message = "the previewed total") { view<TextView>(R.id.totalPrice).text.isNotEmpty() }
        // The shown total proves the checkout has loaded, so Pay being disabled here comes from
        // the missing verification.
        assertFalse("not verified: Pay stays disabled", pay.isEnabled)

        allowLocation()
        deviceAt(59.3327, 18.0650) // at SE0101
        // Permission and position were set after opening, so here the check starts from the
        // confirm button.
        view<android.view.View>(R.id.confirmStoreLocationButton).performClick()
        Robo.waitUntil(message = "location verified") { verified() }
        Robo.waitUntil(message = "Pay enabled") { pay.isEnabled }
        assertTrue(view<TextView>(R.id.locationConfirmedText).text.startsWith("Stockholm Drottninggatan"))
    }

    /** Location refused and no more asked for: the permission dialog's button opens the app's system settings. */
    @Test
    fun refusedLocationOpensTheAppSettings() {
        openWithLocationCheck()
        view<android.view.View>(R.id.confirmStoreLocationButton).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the checkout's own request with DENIED for each permission it asked for, as if
        // the user refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Robo.waitUntil(message = "the permission dialog") { dialogTitle() == activity.getString(R.string.sl_locationPermission_title_label) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Robo.idle()
        val settings = shadowOf(activity).nextStartedActivity
        // Comparing action and data as one pair reports both when either differs; a missing intent
        // fails it too.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${activity.packageName}", settings?.action to settings?.dataString)
    }

    @Test
    fun closestStoreInAnotherCountryShowsTheWrongCountryDialog() {
        // Permission and position come before opening, so the check runs on open with no button
        // click.
        allowLocation()
        deviceAt(40.7581, -73.9787) // at US0101
        openWithLocationCheck()
        Robo.waitUntil(message = "the wrong-country dialog") { dialogTitle() == activity.getString(R.string.sl_checkout_wrongCountry_error_label) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Dismissed: the store there is selected and the checkout (of the old country's basket) closes.
        Robo.waitUntil(message = "checkout closed") { currentDestination() != R.id.checkoutFragment }
        // The closest store becomes the selected one even though the checkout closes.
        assertEquals("US0101", currentStoreId())
    }

    @Test
    fun closestStoreWithoutSelfCheckoutShowsNotAvailable() {
        allowLocation()
        deviceAt(55.5946, 13.0013) // at SE0301, whose Adyen window is closed
        openWithLocationCheck()
        Robo.waitUntil(message = "the not-available dialog") { dialogTitle() == activity.getString(R.string.sl_checkout_notAvailable_error_label) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Robo.waitUntil(message = "back from checkout") { currentDestination() != R.id.checkoutFragment }
        assertEquals("SE0301", currentStoreId())
    }

    @Test
    fun noStoreNearbyThenTheStoreQrVerifies() {
        BarcodeImageCamera.install()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        allowLocation()
        deviceAt(0.0, 0.0)
        openWithLocationCheck()
        val button = view<TextView>(R.id.confirmStoreLocationButton)
        // With the device near no store, the confirm button changes to Continue, which leads to
        // the QR scanner.
        Robo.waitUntil(message = "no store found") { button.text == activity.getString(R.string.sl_checkout_continue_action) }

        button.performClick()
        Robo.waitUntil(message = "the QR scanner") { currentDestination() == R.id.checkoutLocationScanner }
        // The scanner screen is shown as a dialog, so its button is found through the latest
        // dialog.
        val scanner = ShadowDialog.getLatestDialog()!!
        scanner.findViewById<android.view.View>(R.id.openScannerButton)!!.performClick()
        Robo.waitUntil(message = "the camera on") { BarcodeImageCamera.started.isNotEmpty() }
        // The QR holds a store link for SE0101, the store the checkout was opened for, so scanning
        // it verifies the location.
        BarcodeImageCamera.show(BarcodeImages.png(BarcodeFormat.QR_CODE to "https://dralavia.example/store?storeid=SE0101"))

        Robo.waitUntil(message = "back on checkout, verified") { currentDestination() == R.id.checkoutFragment && verified() }
    }
}
