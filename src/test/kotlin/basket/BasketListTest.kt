package basket

import androidx.core.view.isVisible
import app.basket.BasketAdapter.ListItem
import app.repository.Result
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import model.FulfilmentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppStart
import testing.Robo

class BasketListTest : BasketTestBase() {

    /** The basket tab shows the server's rows (bundle, paused group, student row), totals and the store. */
    @Test
    fun basketTabShowsTheServersBasket() {
        val seeded = seed("tok-anna", "SE0101", TSHIRT_M, TSHIRT_M, TSHIRT_L, DRESS, OXFORD_SHIRT)
        val oxford = seeded.items.first { it.product.name.startsWith("Regular Fit Oxford") }
        runBlocking { repositories.basketRepository().pauseBasketItem(oxford) }

        val fragment = openBasket()
        Robo.waitUntil(message = "the basket rows") { fragment.binding.basketItems.adapter?.itemCount ?: 0 > 0 }
        val rows = (fragment.binding.basketItems.adapter as app.basket.BasketAdapter).items
        assertEquals(
            listOf("ITEM", "HEADER", "ITEM", "ITEM", "ITEM", "HEADER_PAUSED", "ITEM", "STUDENT"),
            rows.map { it.type.name },
        )
        assertEquals("3 for 2 on basics", (rows[1] as ListItem.HeaderListItem).xForYInformation?.title)

        val totals = fragment.binding.basketCheckoutLayout
        // Four items count (the paused one is left out); 4 live items reach level 2 (10 %).
        // White prices 3 x 149 + 499; to pay 2 x 149 (3 for 2) + 349 (red price) less 10 %.
        assertEquals("Subtotal (4 items)", totals.checkoutSubtotalTitle.text.toString())
        assertEquals("SEK946", totals.checkoutSubtotalValue.text.toString())
        assertEquals("Bag discount 10%", totals.checkoutDiscountTitle.text.toString())
        assertEquals("-SEK64.70", totals.checkoutDiscountValue.text.toString())
        assertEquals("SEK582.30", totals.checkoutYourPriceValue.text.toString())
        assertFalse(totals.checkoutEstimatedTax.isVisible) // Swedish prices include VAT
        assertTrue(totals.checkoutButton.isVisible)
        assertEquals("Go to checkout", totals.checkoutButton.text.toString()) // SE0101 takes payments in the app
        assertEquals(listOf("Bag", "Stockholm Drottninggatan"), texts(fragment.binding.topBar).map { it.trim() })
        // The top bar's profile button opens the user profile, and so does its store row (the settings)
        clickText(fragment.binding.topBar, "Profile")
        AppStart.waitForDestination(activity, com.hm.checkout.R.id.userProfileFragment)
        activity.getNavigator().popBackStack()
        AppStart.waitForDestination(activity, com.hm.checkout.R.id.mainFragment)
        clickText(fragment.binding.topBar, "Stockholm Drottninggatan ")
        AppStart.waitForDestination(activity, com.hm.checkout.R.id.userProfileFragment)
    }

    /** In a store without in-app payment the button offers the till (redeem) and opens the redeem screen. */
    @Test
    fun storeWithoutSelfCheckoutSendsToTheTill() {
        seed("tok-anna", "SE0301", OXFORD_SHIRT)
        val button = openBasket().binding.basketCheckoutLayout.checkoutButton
        Robo.waitUntil(message = "the till label") { button.isShown && button.text.isNotEmpty() }
        assertEquals("Pay at the till", button.text.toString()) // no bag discount on one item
        click(button)
        Robo.waitUntil(message = "the redeem screen") { tabs().currentDestination?.id == com.hm.checkout.R.id.redeem }
    }

    /** A row opens its product's details (in the basket's shopping mode). */
    @Test
    fun rowOpensProductDetails() {
        seed("tok-anna", "SE0101", DRESS)
        val list = openBasket().binding.basketItems
        Robo.waitUntil(message = "the row") { list.findViewHolderForAdapterPosition(0) != null }
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        Robo.waitUntil(message = "the product details") { (current() as? ProductDetailsFragment)?.view != null }
        val args = current()!!.requireArguments().getParcelable<ProductDetailsNavArgs>("navArgs")!!
        assertEquals("Linen-blend dress" to FulfilmentType.InStore, args.product.name to args.mode)
    }

    /** An empty basket shows the empty state; its button goes home (the main shell opens the scanner). */
    @Test
    fun emptyBasketShowsTheEmptyState() {
        seed("tok-anna", "SE0101")
        val fragment = openBasket()
        Robo.waitUntil(message = "the empty state") { fragment.binding.basketEmptyStateLayout.root.isShown }
        assertFalse(fragment.binding.basketCheckoutLayout.root.isShown)
        click(fragment.binding.basketEmptyStateLayout.emptyViewFooter)
        AppStart.waitForDestination(activity, com.hm.checkout.R.id.scannerFragment)
    }
}
