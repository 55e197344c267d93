/*
 * Tests the coffee card screen, opened directly because MainActivity's navigator gets the explore
 * graph with the coffee card as its start. openCoffeeCard seeds the user and creates the activity,
 * then sets the graph before starting it; card() reads the view model's state, and stampCardCalls
 * counts /v1/stampcard requests in the stub's log to measure polling. The tests check that polling
 * picks up new stamps, that the promotion link opens outside the app, that polling pauses while
 * stopped and resumes on start, and that a failed poll shows the unavailable state and ends
 * polling.
 */
package checkout

import android.content.Intent
import android.os.Looper
import app.checkout.ui.CoffeeCardState
import com.dralavia.sdk.ui.coffeeCard.CoffeeCardFragment
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.Robo
import java.time.Duration

/**
 * CHECKOUT-12: the coffee card. The explore tab (whose coffee-card entry opens it) is another area's
 * and not in the build, so MainActivity's NavController starts the explore graph at its coffeeCard
 * destination.
 */
class CoffeeCardTest : CheckoutTestBase() {

    /**
     * Kept as a field so a test can pause, stop and restart the same activity.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    private fun openCoffeeCard(): CoffeeCardFragment {
        seed("tok-anna", "SE0101")
        controller = testing.AppStart.build().create()
        activity = controller.get()
        val navigator = activity.getNavigator()
        // The graph is replaced after create but before start, so the coffee card is the first
        // destination shown.
        navigator.graph = navigator.navInflater.inflate(R.xml.explore_nav_graph).apply { setStartDestination(R.id.coffeeCard) }
        controller.start().resume().visible()
        Robo.waitUntil(message = "the coffee card") { current() is CoffeeCardFragment }
        return current() as CoffeeCardFragment
    }

    /**
     * Null while the state is anything other than a Card, such as loading or unavailable.
     */
    private fun CoffeeCardFragment.card() = viewModel.uiState.value as? CoffeeCardState.Card

    private fun stampCardCalls() = JSONArray(backend.requestLog()).let { log -> (0 until log.length()).map { log.getJSONObject(it) } }
        .count { it.getString("path") == "/v1/stampcard" }

    @Test
    fun stampsQrAndPromotionLinkPolledWhileStarted() {
        val fragment = openCoffeeCard()
        Robo.waitUntil(message = "Anna's card") { fragment.card() != null }
        // The stamp count is read from the state instead of assumed, and it fixes the rest of the
        // expected Card: 8 slots, not redeemable, and the card's code.
        val stamps = fragment.card()!!.numberOfStamps
        assertEquals(CoffeeCardState.Card(stamps, 8, false, "DVSTAMP-COFFEE-DV00000101"), fragment.card())
        assertTrue(composeTexts().contains(activity.getString(R.string.sl_coffeeCardQR_subtitleInfo_label)))

        // A barista stamps the card up to 8: the next poll shows a full card to redeem.
        backend.control("POST", "_stub/stampcard", """{"userToken":"tok-anna","cardType":"Coffee","add":${8 - stamps}}""")
        // Adding 8 minus the current stamps fills the card; for example 3 stamps means adding 5,
        // and only a later poll can show it.
        Robo.waitUntil(message = "the polled full card") { fragment.card()?.canRedeem == true }
        Robo.waitUntil(message = "the redeem caption") { composeTexts().contains(activity.getString(R.string.sl_coffeeCardQR_titleRedeem_label)) }

        composeClick(activity.getString(R.string.sl_coffeeCardPromotion_openLink_action))
        // The link leaves the app as an ACTION_VIEW intent, which the activity's shadow records as
        // the next started activity.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://dralavia.example/se/coffee-card", opened.dataString)

        // Stopped (the app in the background): no polls until it starts again.
        controller.pause().stop()
        // Work posted by stopping is drained before the calls are counted.
        Robo.idle()
        val calls = stampCardCalls()
        idleSeconds(8)
        assertEquals("no poll while stopped", calls, stampCardCalls())
        // Starting the same activity again must make polling resume.
        controller.start()
        Robo.waitUntil(message = "polling again") { stampCardCalls() > calls }
    }

    /**
     * Seconds are taken in 2-second steps of the main looper's clock, so an odd count loses one
     * second; a 100 ms real sleep follows each step, giving work off the main thread real time.
     */
    private fun idleSeconds(seconds: Int) = repeat(seconds / 2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(100) }

    @Test
    fun failureShowsUnavailableAndStopsPolling() {
        val fragment = openCoffeeCard()
        Robo.waitUntil(message = "the card") { fragment.card() != null }
        // The user's token is no longer known to the backend: the next poll fails.
        kotlinx.coroutines.runBlocking { app.config.SlSession.getRepositoryProvider().userRepository().saveUserToken("tok-gone") }
        // The state is checked first, then the text the screen shows for it.
        Robo.waitUntil(message = "unavailable") { fragment.viewModel.uiState.value == CoffeeCardState.Unavailable }
        Robo.waitUntil(message = "the unavailable text") { composeTexts().contains(activity.getString(R.string.sl_coffeeCard_unavailable_text)) }
        val calls = stampCardCalls()
        // Eight idle seconds give room for several polls, so an unchanged count shows polling has
        // stopped.
        idleSeconds(8)
        assertEquals("no poll after the failure", calls, stampCardCalls())
    }
}
