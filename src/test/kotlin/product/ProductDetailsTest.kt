package product

import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import productdetails.ColorsState
import testing.Robo

class ProductDetailsTest : ProductTestBase() {

    @Test
    fun scannedProductShowsItsDetails() {
        openScanned("2008190010029")
        val texts = texts()
        assertTrue(texts.toString(), texts.contains("Oversized cotton T-shirt"))
        assertTrue(texts.toString(), texts.any { it.contains("149") })
    }

    @Test
    fun pickingAColourAndASizeSwitchesToThatVariant() {
        seed()
        val details = openDetails(ProductDetailsNavArgs(scan("2008190010029").first)) // white T-shirt, S
        val state = details.viewModel.uiState
        Robo.waitUntil(message = "two colours") { (state.value.colorsState as? ColorsState.Available)?.colors?.size == 2 }
        clickText("Black")
        Robo.waitUntil(message = "the black one") { state.value.product?.articleNo == "0970819002" }
        assertEquals("S", state.value.selectedSize?.sizeName)
        clickText("L")
        Robo.waitUntil(message = "black in L") { state.value.product?.variantNo == "0970819002004" }
        assertTrue(texts().contains(" Black"))
    }
}
