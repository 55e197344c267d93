package checkout

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.dralavia.sdk.internal.ui.basket.checkoutResolver.CheckoutResolverFragment
import com.hm.checkout.R
import com.hm.dralavia.onboarding.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubs.analytics.FirebaseAnalytics
import testing.AppStart
import testing.Robo
import testing.Screen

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

    /** From the program's start (the main shell's basket tab): a tap on "Log in" opens sign-in; back on the sheet, close closes it. */
    @Test
    fun loginOpensSignInAndCloseClosesTheSheet() {
        seed(null, "SE0101", "2008190010029")
        activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.mainFragment)
        AppStart.click(view<View>(R.id.bottomNav).findViewById(R.id.basketNavGraph)!!)
        Robo.waitUntil(message = "the basket's checkout button") { activity.findViewById<View>(R.id.checkoutButton)?.isShown == true }
        click(view(R.id.checkoutButton))
        Robo.waitUntil(message = "the resolver sheet") { current() is CheckoutResolverFragment }

        // Two buttons of their own height, each with its word; a finger's tap on "Log in" opens sign-in.
        val sheet = current()!!.requireView() as ComposeView
        Screen.button(sheet, activity.getString(R.string.sl_basket_guestCheckout_action))
        val login = Screen.button(sheet, activity.getString(R.string.sl_basket_login_action))
        AppStart.tapAt(sheet, login.center.x, login.center.y)
        AppStart.waitForDestination(activity, R.id.loginFragment)
        assertEquals(LoginFragment.FormMode.SIGN_IN, (AppStart.top(activity) as LoginFragment).args.loginArgs?.initialForm)

        activity.getNavigator().popBackStack()
        Robo.waitUntil(message = "the sheet again") { current() is CheckoutResolverFragment }
        composeClickFirst() // the close icon
        Robo.waitUntil(message = "the sheet closed") { current() !is CheckoutResolverFragment }
    }
}
