package product

import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterFragment
import com.hm.checkout.R
import androidx.appcompat.app.AlertDialog
import app.ui.buttons.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import testing.Robo

class AddToBagTest : ProductTestBase() {

    @Test
    fun scannedProductGoesIntoTheBagAndTheToasterShows() {
        openScanned("2008190010029")
        clickText("Add to bag")
        Robo.waitUntil(message = "the toaster") { currentDestination() == R.id.productDetailsToaster }
        val basket = repositories.basketRepository().basketState.value!!
        assertEquals(listOf("0970819001002"), basket.items.map { it.product.id })
        val toaster = current() as ProductDetailsToasterFragment
        Robo.waitUntil(message = "the toaster's product") { toaster.view != null }
        assertEquals("Oversized cotton T-shirt", toaster.binding.productTitle.text.toString())
    }

    @Test
    fun aFailedAddShowsTheAlertAndEnablesTheButtonAgain() {
        val details = openScanned("2003000010015") // the online-only beanie, scanned in store
        clickText("Add to bag")
        Robo.waitUntil(message = "the alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The item could not be added to your bag.", alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(ButtonState.Enabled, details.viewModel.uiState.value.addToBagButtonState.state)
        assertTrue(repositories.basketRepository().basketState.value!!.items.isEmpty())
    }
}
