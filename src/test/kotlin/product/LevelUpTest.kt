package product

import android.view.View
import app.config.AnimationTarget
import app.config.Animations
import app.config.SlSession
import com.hm.checkout.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.Robo

/** PRODUCT-9: an add that raises the basket level plays the level-up animation, then the toaster shows. */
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
}
