/*
 * Drives the product details screen through its Compose semantics tree. Each test opens the screen
 * through ProductTestBase, which seeds the user and store and resolves a printed EAN through the
 * stub backend. It then reads texts and bounds, clicks labelled nodes and waits on the view
 * model's uiState. The phone-size test compares bounds in root coordinates. The variant test
 * checks which article and variant the state switches to. The style-with test follows navigation
 * to a second details screen and checks the intents it starts.
 */
package product

import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import productdetails.ColorsState
import testing.Robo
import android.content.Intent
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import model.FulfilmentType
import org.robolectric.Shadows.shadowOf

class ProductDetailsTest : ProductTestBase() {

    /** On a phone, the name, price and colour/size show above Add to bag, a button of its own height. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun scannedProductShowsItsDetails() {
        // openScanned returns only once the product's name is among the screen's texts, so the
        // texts below are already laid out.
        openScanned("2008190010029")
        val texts = texts()
        assertTrue(texts.toString(), texts.contains("Oversized cotton T-shirt"))
        // The price is matched as a substring because the shown text carries the currency as well,
        // as in "SEK149" below.
        assertTrue(texts.toString(), texts.any { it.contains("149") })
        val nodes = nodes()
        // The button is the first clickable node in the depth-first walk whose subtree texts
        // include "Add to bag". A clickable parent that wraps the label would therefore be picked
        // before the label's own node.
        val button = nodes.first { SemanticsActions.OnClick in it.config && "Add to bag" in texts(it) }.boundsInRoot
        // 64 dp is turned into pixels with the density, so at a density of 2.0 the limit is 128
        // px.
        assertTrue("Add to bag: $button", button.height <= 64 * activity.resources.displayMetrics.density)
        for (shown in listOf("Oversized cotton T-shirt", "SEK149", " White")) {
            val above = nodes.filter { node -> texts(node).any { it.contains(shown) } }.map { it.boundsInRoot }
            // Each text needs at least one matching node that lies wholly below the top edge and
            // ends above the button's top. Further matches elsewhere on the screen don't fail the
            // check.
            assertTrue("$shown at $above, the button at $button", above.any { it.top >= 0 && it.bottom <= button.top })
        }
    }

    /**
     * Gathers the node's own texts and those of all its descendants, so a clickable container
     * matches a label held by a child Text node.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    @Test
    fun pickingAColourAndASizeSwitchesToThatVariant() {
        // openDetails doesn't seed by itself, unlike openScanned, so the user and store are set up
        // here.
        seed()
        val details = openDetails(ProductDetailsNavArgs(scan("2008190010029").first)) // white T-shirt, S
        val state = details.viewModel.uiState
        // Waits for the Available colour state holding both colours before picking one.
        Robo.waitUntil(message = "two colours") { (state.value.colorsState as? ColorsState.Available)?.colors?.size == 2 }
        clickText("Black")
        Robo.waitUntil(message = "the black one") { state.value.product?.articleNo == "0970819002" }
        // The selected size carries over when the colour changes.
        assertEquals("S", state.value.selectedSize?.sizeName)
        clickText("L")
        Robo.waitUntil(message = "black in L") { state.value.product?.variantNo == "0970819002004" }
        // The colour label has a leading space, the same form as " White" in the test above.
        assertTrue(texts().contains(" Black"))
    }

    /** PRODUCT-7, 6: a style-with card opens that product (from store, with back); it buys online and shares its page. */
    @Test
    fun styleWithOpensTheProductThatBuysOnlineAndShares() {
        openScanned("2008190010029")
        clickText("Slim Jeans")
        // The as? cast keeps the wait going while the previous details screen is still on top,
        // until the new one has loaded the jeans.
        Robo.waitUntil(message = "the jeans' details") { (current() as? ProductDetailsFragment)?.viewModel?.uiState?.value?.product?.articleNo == "1024256001" }
        val jeans = current() as ProductDetailsFragment
        // Reads the args the card navigated with from the current back stack entry, under the same
        // "navArgs" key that openDetails uses.
        @Suppress("DEPRECATION") val args = activity.getNavigator().currentBackStackEntry!!.arguments!!.getParcelable<ProductDetailsNavArgs>("navArgs")!!
        assertEquals(FulfilmentType.FromStore to true, args.mode to args.showBackButton)
        val url = jeans.viewModel.uiState.value.product!!.onlineUrl!!
        // The button's label is built from the product URL's host, so the expected text follows
        // the product data.
        clickText("Buy at ${android.net.Uri.parse(url).host}")
        // nextStartedActivity takes the recorded intent off the queue, so the read after Share
        // sees only the share intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to url, opened.action to opened.dataString)
        clickText("Share")
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser does.
        @Suppress("DEPRECATION") val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to url, shared.action to shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
