package product

import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterFragment
import com.hm.checkout.R
import androidx.appcompat.app.AlertDialog
import app.ui.buttons.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import android.view.View
import testing.Screen
import testing.AppStart
import androidx.compose.ui.platform.ComposeView
import testing.Robo
import app.config.SlSession
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import kotlinx.coroutines.runBlocking
import model.FulfilmentType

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
        // Once the bag's progress has played, the product info shows (nothing above it faded out), clear of the buttons.
        Robo.waitUntil(message = "the progress played") { toaster.binding.primaryButton.isEnabled }
        val binding = toaster.binding
        assertEquals(1f, generateSequence<View>(binding.productTitle) { it.parent as? View }.fold(1f) { alpha, view -> alpha * view.alpha })
        assertEquals(emptyList<String>(), Screen.overlaps(mapOf("info" to binding.productInfoView, "scan" to binding.primaryButton, "checkout" to binding.secondaryButton)))
    }

    @Test
    fun aFailedAddShowsTheAlertAndEnablesTheButtonAgain() {
        val details = openScanned("2003000010015") // the online-only beanie, scanned in store
        clickText("Add to bag")
        Robo.waitUntil(message = "the alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message) != null }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The item could not be added to your bag.", alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(ButtonState.Enabled, details.viewModel.uiState.value.addToBagButtonState.state)
        assertTrue(repositories.basketRepository().basketState.value!!.items.isEmpty())
    }

    /** Shopping-mode branch: a non-empty basket in the other mode leads to the clear-basket choice, nothing is added; Cancel keeps the bag. */
    @Test
    fun aFilledBasketInTheOtherModeOffersToClearIt() {
        seed()
        val (tshirt, _) = scan("2008190010029")
        runBlocking { repositories.basketRepository().addItem(tshirt) } // an in-store basket with one item
        assertEquals(FulfilmentType.InStore, repositories.basketRepository().basketState.value!!.shoppingMode)
        SlSession.state.featureToggles.alneTo = true // from store, the add button is the delivery (AlneTo) one
        openDetails(ProductDetailsNavArgs(tshirt, mode = FulfilmentType.FromStore))
        clickText("Add to bag") // nothing scanned: the button keeps its add label
        Robo.waitUntil(message = "the clear-basket choice") { currentDestination() == R.id.clearBasket && current()?.view != null }
        assertEquals(1, repositories.basketRepository().basketState.value!!.items.size)
        // Cancel and "Clear bag" side by side, each with its word; a finger's tap on Cancel keeps the bag.
        val sheet = current()!!.requireView() as ComposeView
        val cancel = Screen.button(sheet, "Cancel")
        val clear = Screen.button(sheet, "Clear bag")
        assertTrue("$cancel, $clear", cancel.right <= clear.left && cancel.top == clear.top)
        AppStart.tapAt(sheet, cancel.center.x, cancel.center.y)
        Robo.waitUntil(message = "the sheet closed") { currentDestination() != R.id.clearBasket }
        assertEquals(FulfilmentType.InStore to 1, repositories.basketRepository().basketState.value!!.let { it.shoppingMode to it.items.size })
    }

    /** An empty basket in the other mode is switched (PUT v1/basket) and the item added. */
    @Test
    fun anEmptyBasketInTheOtherModeIsSwitchedAndFilled() {
        seed()
        val (tshirt, _) = scan("2008190010029")
        SlSession.state.featureToggles.alneTo = true // from store, the add button is the delivery (AlneTo) one
        openDetails(ProductDetailsNavArgs(tshirt, mode = FulfilmentType.FromStore))
        clickText("Add to bag") // nothing scanned: the button keeps its add label
        Robo.waitUntil(message = "the item in a from-store basket") {
            repositories.basketRepository().basketState.value!!.let { it.shoppingMode == FulfilmentType.FromStore && it.items.size == 1 }
        }
    }
}
