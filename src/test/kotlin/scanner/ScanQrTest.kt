package scanner

import app.basket.claimed.BasketClaimedArgs
import app.config.FeatureFlags
import app.config.SlSession
import com.google.zxing.BarcodeFormat.QR_CODE
import com.hm.checkout.R
import androidx.navigation.fragment.NavHostFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import scanner.BarcodeImages.png
import testing.AppStart
import testing.Robo

/** discover-9: a store's or a basket's QR code read by the scanner. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanQrTest : ScannerAppTest() {

    /** A store's QR code makes that store the app's store, verified when verification is on, and leaves the scanner. */
    @Test
    fun storeQrSelectsAndVerifiesTheStore() {
        SlSession.state.featureToggles = FeatureFlags(locationVerification = true)
        openScanner("SE0101")
        scan(png(QR_CODE to "https://dralavia.example/store?storeid=SE0102"))
        assertEquals("SE0102", currentStoreId())
        assertTrue(SlSession.analytics.isStoreVerified())
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }

    /** Another customer's transfer QR code claims that basket (finalizeTransfer) and hands it to the basket screens. */
    @Test
    fun basketQrClaimsTheBasket() {
        val basket = stubCall("POST", "v1/basket", JSONObject().put("UserToken", "tok-erik").put("StoreId", "SE0101").put("IsTransferable", true))
        stubCall("POST", "v1/basket/items", JSONObject().put("UserToken", "tok-erik").put("StoreId", "SE0101")
            .put("VariantNo", "0970819001002").put("Season", "202402").put("CountryCode", "SE"))
        val transfer = stubCall("POST", "customerBasket/initiateTransfer",
            JSONObject().put("userToken", "tok-erik").put("basketId", basket.getString("id")).put("action", "Basket"))
        openScanner("SE0101")
        scan(png(QR_CODE to transfer.getString("url")))
        assertTrue(requests().any { it.startsWith("POST /customerBasket/finalizeTransfer") })
        // The scanner is left for the account destination: the main screen's basket tab, which opens the claimed basket.
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        val tabs = (AppStart.top(activity)!!.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController
        Robo.waitUntil(message = "the claimed basket screen") { tabs.currentDestination?.id == R.id.basketClaimedFragment }
        val claimed = BasketClaimedArgs.fromBundle(tabs.currentBackStackEntry!!.arguments!!).claimedBasket
        assertEquals(basket.getString("id"), claimed.basket.id)
        assertEquals(1, claimed.basket.items.size)
    }

    /** A transfer code or a store the backend doesn't know: the error dialog shows and the scanner stays. */
    @Test
    fun unknownBasketOrStoreQrShowsTheError() {
        openScanner("SE0101")
        scan(png(QR_CODE to backend.baseUrl + "claim?bs=no-such-transfer")) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(requests().any { it.startsWith("POST /customerBasket/finalizeTransfer") })
        assertEquals(R.id.scannerFragment, nav.currentDestination?.id)
        assertNull(SlSession.claimedBasket)

        ShadowDialog.getLatestDialog().dismiss() // resets the scanner
        Robo.idle()
        scan(png(QR_CODE to "https://dralavia.example/store?storeid=SE9999")) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("SE0101", currentStoreId())
        assertEquals(R.id.scannerFragment, nav.currentDestination?.id)
    }
}
