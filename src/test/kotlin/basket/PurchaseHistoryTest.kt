/*
 * Tests the purchase-history screen, reached the way a user reaches it: from the profile through
 * its purchases entry, against the stub backend. openHistory seeds the tok-anna user and can add
 * extra till purchases through the stub's control endpoint before the app starts. rows and dates
 * read the screen's RecyclerView and its adapter's items, which the tests check for paging order,
 * for the receipt a row opens and for the product a thumbnail opens.
 */
package basket

import androidx.recyclerview.widget.RecyclerView
import app.profile.nav.NavigateToPurchaseHistory
import app.purchasehistory.PurchaseHistoryAdapter
import app.purchasehistory.PurchaseHistoryItem
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryFragment
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseReceiptFragment
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.Robo

class PurchaseHistoryTest : BasketTestBase() {

    /** Anna's history (her seeded purchase of 12 April 2025 plus [extra] till purchases in May 2025), opened from her profile. */
    private fun openHistory(extra: Int = 0): PurchaseHistoryFragment {
        seed("tok-anna")
        // With the default extra of 0 the range 1..0 is empty, so only the seeded purchase exists;
        // each added purchase falls on day `day` of the month at noon, and %02d pads it so day 9
        // becomes "09".
        for (day in 1..extra) {
            backend.control("POST", "_stub/purchase", """{"userToken":"tok-anna","storeId":"SE0101","date":"2025-05-%02dT12:00:00","variants":["0970819001002"]}""".format(day))
        }
        start()
        // The profile has to be the current destination before its purchases entry runs, so the
        // wait comes first.
        activity.getNavigator().navigate(R.id.globalActionToUserProfile)
        Robo.waitUntil(message = "the profile") { activity.getNavigator().currentDestination?.id == R.id.userProfileFragment }
        // Builds the navigation action for the activity and invokes it at once, as the profile
        // menu entry does.
        NavigateToPurchaseHistory(activity)() // the profile menu's purchases entry
        Robo.waitUntil(message = "the history") { (current() as? PurchaseHistoryFragment)?.view != null }
        return current() as PurchaseHistoryFragment
    }

    /**
     * The !! fails the test at once if the fragment's view has no purchases list.
     */
    private fun rows(fragment: PurchaseHistoryFragment): RecyclerView = fragment.requireView().findViewById(R.id.purchasesRecycler)!!

    /**
     * Assumes every adapter item is a PurchaseHistoryItem.Item; take(10) keeps only the leading
     * year-month-day part of the purchase timestamp, so the comparison ignores the time of day.
     */
    private fun dates(fragment: PurchaseHistoryFragment) =
        (rows(fragment).adapter as PurchaseHistoryAdapter).items.map { (it as PurchaseHistoryItem.Item).item.purchaseDate.take(10) }

    /** Eight purchases a page, newest first; scrolling to the end appends the older ones after them. */
    @Test
    fun historyPagesThroughPurchasesInOrder() {
        // Nine added purchases plus the seeded one make ten, more than one page holds.
        val fragment = openHistory(extra = 9)
        Robo.waitUntil(message = "the first page") { rows(fragment).adapter!!.itemCount == 8 }
        // 9 downTo 2 gives eight days, matching the page size, newest first.
        assertEquals((9 downTo 2).map { "2025-05-%02d".format(it) }, dates(fragment))

        // Position 7 is the last row of the first page; bringing it into view is what triggers the
        // next page.
        rows(fragment).scrollToPosition(7)
        // The second page brings the remaining two: the oldest added purchase and the seeded one,
        // for 10 rows.
        Robo.waitUntil(message = "the second page") { rows(fragment).adapter!!.itemCount == 10 }
        assertEquals((9 downTo 1).map { "2025-05-%02d".format(it) } + "2025-04-12", dates(fragment))
    }

    /** A purchase row opens its receipt, the server's HTML in a web view. */
    @Test
    fun rowOpensTheReceipt() {
        val fragment = openHistory()
        // Waits until row 0 is bound, since the list fills after the request returns.
        Robo.waitUntil(message = "the purchase") { rows(fragment).findViewHolderForAdapterPosition(0) != null }
        click(rows(fragment).findViewHolderForAdapterPosition(0)!!.itemView)
        Robo.waitUntil(message = "the receipt") { (current() as? PurchaseReceiptFragment)?.view != null }
        val web = current()!!.requireView().findViewById<android.webkit.WebView>(R.id.receiptWebView)!!
        // The receipt is loaded as data, not by URL, so the shadow's last loaded data shows when
        // it has arrived.
        Robo.waitUntil(message = "the receipt HTML") { shadowOf(web).lastLoadData != null }
        // The fragment loads the HTML base64-encoded, so it is decoded before searching it.
        val html = String(android.util.Base64.decode(shadowOf(web).lastLoadData.data, android.util.Base64.DEFAULT))
        // Passing the HTML as the message prints the page if either the store name or the
        // store-prefixed receipt number is missing.
        assertTrue(html, html.contains("Stockholm Drottninggatan") && html.contains("Receipt SE0101-"))
    }

    /** A product thumbnail of a purchase opens that product's details. */
    @Test
    fun thumbnailOpensTheProduct() {
        val fragment = openHistory()
        Robo.waitUntil(message = "the purchase") { rows(fragment).findViewHolderForAdapterPosition(0) != null }
        // Each purchase row holds its own nested list of product thumbnails, bound separately from
        // the outer row.
        val thumbnails = rows(fragment).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.purchasedItemsRecycler)!!
        Robo.waitUntil(message = "the thumbnails") { thumbnails.findViewHolderForAdapterPosition(0) != null }
        click(thumbnails.findViewHolderForAdapterPosition(0)!!.itemView)
        Robo.waitUntil(message = "the product details") { (current() as? ProductDetailsFragment)?.view != null }
        // The product details fragment receives the product through its navArgs argument, so its
        // name shows which thumbnail was opened.
        assertEquals("Oversized cotton T-shirt", current()!!.requireArguments().getParcelable<ProductDetailsNavArgs>("navArgs")!!.product.name)
    }
}
