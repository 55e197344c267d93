/*
 * Turns on the stock information feature flag, then opens product details for a scanned product.
 * It reads the stock the screen shows for the selected store and, after expanding, for the other
 * stores in the stub inventory.
 */
package product

import app.config.FeatureFlags
import app.config.SlSession
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testing.Robo

class StoreStockTest : ProductTestBase() {

    @Before
    fun stockOn() {
        SlSession.state.featureToggles = FeatureFlags(stockInformation = true)
    }

    @Test
    fun otherStoresListTheirStockFromTheInventory() {
        seed()
        openDetails(ProductDetailsNavArgs(scan("2008190020028").first)) // black T-shirt: none in SE0101
        Robo.waitUntil(message = "the selected store's stock") { texts().contains("Out of stock") }
        clickText("View all stores")
        Robo.waitUntil(message = "the other stores") { texts().contains("4 In stock") } // Göteborg
        assertTrue(texts().containsAll(listOf("Stockholm Drottninggatan", "Göteborg Nordstan", "View fewer stores")))
    }

    @Test
    fun aFailedLookupShowsStockUnknown() {
        seed()
        // copy keeps the rest of the product but points it at a variant number the inventory
        // lacks.
        val product = scan("2008190010029").first.copy(sapVariantNo = "9000000000000") // not in the inventory
        val d = openDetails(ProductDetailsNavArgs(product))
        // On timeout the error is rethrown with the shown texts plus the size and stock state, to
        // show what the screen reached.
        try { Robo.waitUntil(message = "stock unknown") { texts().contains("Stock unknown") } } catch (e: AssertionError) { throw AssertionError(texts().toString() + d.viewModel.uiState.value.sizesState + d.viewModel.uiState.value.stock) }
        // No store line with a stock count may appear when the lookup failed.
        assertEquals(0, texts().count { it.endsWith("In stock") })
    }
}
