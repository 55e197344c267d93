/*
 * Runs the transfer-and-pay path of a personal-shopper session through BasketTestBase: a basket
 * seeded with DRESS, SlSession.isSessionActive set, then a tap on the checkout layout's button.
 * The paper-bag dialog's Compose view is read for its texts. Expected strings are built with
 * Price.toDisplayString from the bag price the checkout repository returns, so they follow the
 * backend's figures. The stub backend's function-code control breaks the calls and then restores
 * them for the retry test.
 */
package product

import androidx.compose.ui.platform.ComposeView
import app.basket3.Price
import app.config.SlSession
import app.repository.Result
import basket.BasketTestBase
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferFragment
import com.dralavia.sdk.internal.ui.product.shoppingBags.ShoppingBagDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import testing.Robo
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog

/** PRODUCT-11: in a session, transfer-and-pay opens the paper-bag dialog; two bags go on to the transfer and its total. */
class ShoppingBagTest : BasketTestBase() {

    @Test
    fun twoBagsGoOnToTheTransfer() {
        val basket = seed("tok-staff", "SE0101", DRESS)
        SlSession.isSessionActive = true
        click(openBasket().binding.basketCheckoutLayout.transferAndPayButton)
        Robo.waitUntil(message = "the bag dialog") { (current() as? ShoppingBagDialogFragment)?.view != null }
        val dialog = current()!!.requireView() as ComposeView
        // The same misc items the dialog loads, with the first taken as the paper bag.
        val bag = (runBlocking { repositories.checkoutRepository().getMiscItems() } as Result.Success).value.first()
        // For example, a bag price of 2 with 2 bags gives Price(4, currency) in the display
        // format.
        fun total(bags: Int) = Price(bag.price * BigDecimal(bags), basket.currency).toDisplayString(true)
        Robo.waitUntil(message = "the bag's price loaded") { texts(dialog).contains(total(0)) } // the stepper is enabled then
        clickText(dialog, "One bag more")
        clickText(dialog, "One bag more")
        // "2" is the stepper's count, shown next to the total for two bags.
        Robo.waitUntil(message = "two bags") { texts(dialog).containsAll(listOf("2", total(2))) }
        // The Continue button stays within the same 64 limit as the Add to bag buttons.
        assertTrue(boundsOf(dialog, "Continue").height <= atMost(64))
        clickText(dialog, "Continue")

        // A QR code URL in the view state means the transfer has been created.
        Robo.waitUntil(message = "the transfer with the bags") { (current() as? BasketTransferFragment)?.viewModel?.getViewState()?.qrCodeUrl != null }
        // The discount price is used when present, else the original, plus two bags. A 299 basket
        // with bags at 2 gives 303.
        val price = (basket.discountPrice ?: basket.originalPrice).amount + bag.price * BigDecimal(2)
        assertEquals(Price(price, basket.currency).toDisplayString(true), (current() as BasketTransferFragment).viewModel.getViewState().price)
    }

    /** A failed bag lookup offers a retry; the retry loads the bag and the stepper comes alive. */
    @Test
    fun aFailedBagLookupOffersARetry() {
        val basket = seed("tok-staff", "SE0101", DRESS)
        SlSession.isSessionActive = true
        val bagButton = openBasket().binding.basketCheckoutLayout.transferAndPayButton
        // The calls are broken only after the basket has opened, so the basket itself still loads.
        backend.control("POST", "_stub/functionCode", """{"functionCode": "revoked"}""") // every call now fails
        click(bagButton)
        Robo.waitUntil(message = "the retry alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The backend is restored before the positive click, so the retry's lookup succeeds.
        backend.control("POST", "_stub/functionCode", """{"functionCode": "slapifd-prd"}""")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dialog = current()!!.requireView() as ComposeView
        // Zero bags are shown as a zero total, and that text appears only once the bag price has
        // loaded.
        Robo.waitUntil(message = "the bag's price after the retry") { texts(dialog).contains(Price(BigDecimal.ZERO, basket.currency).toDisplayString(true)) }
    }
}
