package basket

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import app.basket.BasketToBasketProductDetails
import app.config.SlSession
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import com.dralavia.sdk.ui.clearBasket.ClearBasketFragment
import productdetails.ProductDetailsToClearBasket
import model.FulfilmentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.analytics.FirebaseAnalytics
import testing.Robo
import testing.Screen

class ClearBasketTest : BasketTestBase() {

    /** In a session the top bar's clear button, confirmed, deletes the bag and starts an empty one. */
    @Test
    fun sessionClearBagDeletesAndRecreates() {
        val old = seed("tok-staff", "SE0101", DRESS).id
        val fragment = openBasket()
        clickText(fragment.binding.topBar, "Clear the bag?")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Robo.waitUntil(message = "the empty bag") { fragment.binding.basketVelnoRoEmptyStateLayout.root.isShown }
        assertEquals(listOf("DELETE /v1/basket", "POST /v1/basket"), requests().filter { it.endsWith("/v1/basket") && !it.startsWith("GET") }.takeLast(2))
        assertNotEquals(old, repositories.basketRepository().basketFlow.value!!.id)
        // The deleted bag is tracked
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.any { it.name == "cart_delete" })
    }

    /**
     * The shopping-mode switch sheet (product details open it when an online item meets an in-store
     * bag): "Clear bag" empties the bag in the new mode, closes and calls back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun modeSwitchSheetClearsTheBag() {
        val seeded = seed("tok-anna", "SE0101", TSHIRT_M)
        openBasket()
        tabs().navigate(BasketToBasketProductDetails(navArgs = ProductDetailsNavArgs(product = seeded.items[0].product, mode = FulfilmentType.FromStore)))
        Robo.waitUntil(message = "the product details") { (current() as? ProductDetailsFragment)?.view != null }
        var calledBack = false
        tabs().navigate(ProductDetailsToClearBasket(ClearBasketData(FulfilmentType.FromStore) { calledBack = true }))
        Robo.waitUntil(message = "the clear-basket sheet") { (current() as? ClearBasketFragment)?.view != null }
        val sheet = current()!!.view as ComposeView
        assertTrue("Shop online from this store?" in texts(sheet))
        assertTrue("Cancel is outlined", Screen.outlined(sheet, "Cancel"))
        // Leaving the app keeps the tab's state, the sheet's arguments included, in a parcel
        android.os.Parcel.obtain().apply { writeBundle(tabs().saveState()); recycle() }

        clickText(sheet, "Clear bag")
        Robo.waitUntil(message = "the sheet closed") { calledBack && current() !is ClearBasketFragment }
        val basket = repositories.basketRepository().basketFlow.value!!
        assertEquals(FulfilmentType.FromStore, basket.shoppingMode)
        assertTrue(basket.items.isEmpty())
        assertNotEquals(seeded.id, basket.id)
    }
}
