package product

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.config.AnimationTarget
import app.config.Animations
import app.config.SlSession
import com.hm.checkout.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.Robo
import app.config.Texts
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import model.FulfilmentType

/** PRODUCT-9 and 8: the level-up animation after an add that raises the basket level; the discount animation of a scanned item. */
class LevelUpTest : ProductTestBase() {

    /** The host's level-up animation (the SDK's configuration point); it records its start and stop. */
    private class HostAnimation(override val view: View) : AnimationTarget {
        val calls = mutableListOf<String>()
        override fun start() { calls += "start" }
        override fun stop() { calls += "stop" }
        override val duration = 2000L
        override val repeatCount = 0
        override val priority = 0
    }

    @Test
    fun levelChangeShowsTheLevelUpThenTheToaster() {
        val host = HostAnimation(View(org.robolectric.RuntimeEnvironment.getApplication()))
        SlSession.state.imageConfiguration = Animations(levelUp = host)
        seed()
        val (product, _) = scan("2008190010029")
        runBlocking { repositories.basketRepository().addItem(product) } // one item: level 0 (SE: two items make level 1)
        val details = openScanned("2008190010029")
        clickText("Add to bag")
        val overlay = details.binding.levelUpAnimation
        // The overlay plays the host's animation (start ... stop) and ends in the toaster.
        Robo.waitUntil(message = "the toaster after the animation") { currentDestination() == R.id.productDetailsToaster }
        assertEquals(listOf("start", "stop"), host.calls)
        assertTrue(overlay.binding.bagDiscount.text.endsWith("5")) // level 1 of the SE store: 5
        assertEquals(View.GONE, overlay.visibility)
    }

    /** The app's own level-up (set at start) plays on two products in a row, each time ending in the toaster. */
    @Test
    fun theAppsLevelUpPlaysOnTwoProductsInARow() {
        seed()
        runBlocking { repositories.basketRepository().addItem(scan("2008190010029").first) } // one item: level 0
        for (printedEan in listOf("2008190010029", "2023450010014")) { // two items: level 1, three: level 2
            val details = openScanned(printedEan)
            val frame = details.binding.levelUpAnimation.binding.animationLayout
            val shown = mutableListOf<View>()
            frame.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) { shown += child }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
            clickText("Add to bag")
            Robo.waitUntil(message = "the toaster after the animation") { currentDestination() == R.id.productDetailsToaster }
            // The placeholder played in the overlay's frame and went with it.
            assertTrue(shown.single() is ImageView)
            assertEquals(0, frame.childCount)
        }
    }

    /** A scanned item whose tag has an animation configured plays it once (with the tag's text), then the overlay goes. */
    @Test
    fun aConfiguredTagAnimationPlaysOnTheScannedItem() {
        val host = HostAnimation(View(org.robolectric.RuntimeEnvironment.getApplication()))
        SlSession.state.imageConfiguration = Animations(tags = mapOf("Conscious" to host))
        SlSession.state.bannerConfiguration = Texts(tags = mapOf("Conscious" to "Made with care"))
        seed()
        val (tshirt, barcode) = scan("2008190010029") // tagged "Conscious"
        val details = openDetails(ProductDetailsNavArgs(tshirt, barcode, showDiscountAnimation = true, mode = FulfilmentType.InStore))
        val overlay = details.binding.discountAnimation
        Robo.waitUntil(message = "the animation played") { host.calls == listOf("start", "stop") }
        assertEquals("Made with care", overlay.binding.tagPromotionText.text.toString())
        Robo.waitUntil(message = "the overlay gone") { overlay.visibility == View.GONE }
    }
}
