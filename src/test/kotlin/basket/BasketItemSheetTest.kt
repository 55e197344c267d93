/*
 * Tests the per-item sheet opened from a basket row: pausing, removing and toggling the wishlist.
 * Each test seeds a basket through the repositories, opens the basket tab and then the sheet for
 * row 0. It acts on the sheet's Compose buttons by their text. It then checks the stub's request
 * log, which fragment is on top and what the basket list shows.
 */
package basket

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import app.basket.BasketAdapter
import com.dralavia.sdk.internal.ui.basket.dialog.BasketItemInfoDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import testing.Robo

class BasketItemSheetTest : BasketTestBase() {

    /**
     * Opens the sheet for the row at [row] by clicking that row's more button, and returns the
     * sheet's root view once it exists.
     */
    private fun openSheet(fragment: com.dralavia.sdk.internal.ui.basket.BasketFragment, row: Int): ComposeView {
        val list = fragment.binding.basketItems
        Robo.waitUntil(message = "the rows") { (list.adapter?.itemCount ?: 0) > row }
        // Robolectric does not lay the list out here, so it is measured and laid out at 480 by
        // 4000 pixels; without this the view holder for [row] can be null.
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        val holder = list.findViewHolderForAdapterPosition(row) as BasketAdapter.BasketItemViewHolder
        click(holder.binding.itemMore)
        Robo.waitUntil(message = "the item sheet") { (current() as? BasketItemInfoDialogFragment)?.view != null }
        return current()!!.requireView() as ComposeView
    }

    /** The item sheet pauses an item on the server; the basket list then shows it as paused. */
    @Test
    fun sheetPausesTheItemAndTheListFollows() {
        seed("tok-anna", "SE0101", DRESS, OXFORD_SHIRT)
        val fragment = openBasket()
        val sheet = openSheet(fragment, 0)
        assertTrue(texts(sheet).containsAll(listOf("Linen-blend dress", "Pause", "Remove")))

        // The log's length before the click marks where this action's calls begin, so
        // requests(since) sees only them.
        val since = org.json.JSONArray(backend.requestLog()).length()
        clickText(sheet, "Pause")
        Robo.waitUntil(message = "the sheet to close") { current() !is BasketItemInfoDialogFragment }
        assertTrue(requests(since).contains("PUT /v1/basket/items"))
        Robo.waitUntil(message = "the paused group") { (fragment.binding.basketItems.adapter as BasketAdapter).items.any { it is BasketAdapter.ListItem.HeaderListPausedItem } }
        // Of the two items one is now paused, and the subtotal counts only the live one.
        assertEquals("Subtotal (1 item)", fragment.binding.basketCheckoutLayout.checkoutSubtotalTitle.text.toString())
    }

    /** A request the server refuses (the item is already gone) shows the error and keeps the sheet. */
    @Test
    fun failedRemoveShowsTheError() {
        val basket = seed("tok-anna", "SE0101", DRESS, OXFORD_SHIRT)
        val fragment = openBasket()
        val sheet = openSheet(fragment, 0)
        // The dress is removed behind the sheet's back, so the sheet's Remove targets an item the
        // server no longer has.
        runBlocking { repositories.basketRepository().removeBasketItem(basket.items.first { it.product.name == "Linen-blend dress" }) }

        clickText(sheet, "Remove")
        Robo.waitUntil(message = "the error dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The sheet is still the top fragment under the error dialog.
        assertTrue(current() is BasketItemInfoDialogFragment)
    }

    /** The sheet's heart toggles the item on the wishlist (label follows); Remove deletes it from the bag. */
    @Test
    fun wishlistToggleAndRemove() {
        seed("tok-erik", "SE0101", DRESS, OXFORD_SHIRT)
        val fragment = openBasket()
        val sheet = openSheet(fragment, 0)
        clickText(sheet, "Add to favourites")
        Robo.waitUntil(message = "on the wishlist") { "Remove from favourites" in texts(sheet) }
        // With no argument, requests() reads the log from its start.
        assertTrue(requests().contains("PUT /Wishlist"))

        clickText(sheet, "Remove")
        Robo.waitUntil(message = "the sheet to close") { current() !is BasketItemInfoDialogFragment }
        // Waiting on the repository before the subtotal text separates the server-side removal
        // from the list catching up.
        Robo.waitUntil(message = "one item left") { repositories.basketRepository().basketFlow.value!!.items.size == 1 }
        Robo.waitUntil(message = "the list follows") { fragment.binding.basketCheckoutLayout.checkoutSubtotalTitle.text.toString() == "Subtotal (1 item)" }
    }
}
