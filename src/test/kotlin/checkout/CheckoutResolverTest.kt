package checkout

import app.config.NavigationRouter
import app.config.SlSession
import com.dralavia.sdk.internal.ui.basket.checkoutResolver.CheckoutResolverFragment
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubs.analytics.FirebaseAnalytics
import testing.Robo

/** CHECKOUT-13: the sheet an unverified shopper gets before checkout: guest, log in or close. */
class CheckoutResolverTest : CheckoutTestBase() {

    /** A guest's checkout button in the basket opens the resolver sheet. */
    private fun openResolver() {
        seed(null, "SE0101", "2008190010029")
        openBasket()
        click(view(R.id.checkoutButton))
        Robo.waitUntil(message = "the resolver sheet") { current() is CheckoutResolverFragment }
    }

    @Test
    fun guestIsTrackedAndGoesToCheckout() {
        openResolver()
        composeClick(activity.getString(R.string.sl_basket_guestCheckout_action))
        Robo.waitUntil(message = "the checkout") { currentDestination() == R.id.checkoutFragment }
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        assertEquals(true, events.last { it.name == "begin_checkout" }.params["guest"])
    }

    @Test
    fun loginGoesThroughTheSessionNavigatorAndCloseClosesTheSheet() {
        openResolver()
        var destination: NavigationRouter.Destination? = null
        SlSession.navigator.registerDestination(NavigationRouter.Destination.ScanDestination) { destination = NavigationRouter.Destination.ScanDestination }
        composeClick(activity.getString(R.string.sl_basket_login_action))
        Robo.waitUntil(message = "the login route") { destination != null }

        composeClickFirst() // the close icon
        Robo.waitUntil(message = "the sheet closed") { current() !is CheckoutResolverFragment }
        assertTrue(currentDestination() != R.id.checkoutResolverFragment)
    }
}
