/*
 * Calls the dispatcher directly, without any screens, to check two rules of fanning events out to
 * trackers. A tracker that throws is caught and logged through Timber, while the remaining
 * trackers still receive the screen. A ViewBasket event with a null basket logs a warning and
 * sends nothing. The backend class rule serves the whole class, and each test plants and uproots
 * its own Timber tree.
 */
package analytics

import analytics2.AnalyticsReporter
import app.config.SlSession
import app.event.ItemListInfo
import app.event.NavigationListener
import app.event.Outcome
import app.event.Screen
import app.event.ScreenEvent
import com.hm.dralavia.DralaViaApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.analytics.FirebaseAnalytics
import testing.StubBackend
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val stubBackend = StubBackend()
    }

    /**
     * Robolectric creates the app's own Application, so its setup has already run before each
     * test.
     */
    private val app = RuntimeEnvironment.getApplication() as DralaViaApplication
    private val backend = FirebaseAnalytics.getInstance(app)

    /** The Application set up AppAnalytics and registered AnalyticsReporter as the tracker. */
    @Before
    fun setUp() = backend.resetAnalyticsData()

    @Test
    fun aTrackerThatThrowsIsReportedAndTheOthersStillGetTheEvent() {
        // Only the messages of logged throwables are kept, so the assertion sees exactly the
        // caught exception.
        val reported = mutableListOf<String?>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (t != null) reported += t.message }
        })
        // The throwing tracker is listed first, which shows that AnalyticsReporter after it is
        // still reached.
        SlSession.countries = listOf(object : NavigationListener {
            override fun onScreenChanged(screen: Screen) = throw IllegalStateException("tracker down")
            override fun onListItemChanged(event: ScreenEvent, info: ItemListInfo?) = Unit
            override fun onOutcome(outcome: Outcome) = Unit
        }, AnalyticsReporter())

        AnalyticsDispatcher.trackScreen(Screen.Basket)

        // One entry shows the exception was logged once and not rethrown.
        assertEquals(listOf("tracker down"), reported)
        assertEquals(listOf(FirebaseAnalytics.Event("screen_view", mapOf("screen_name" to "basket"))), backend.events)
        Timber.uprootAll()
    }

    @Test
    fun viewBasketWithoutABasketSendsNothing() {
        val warnings = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            // Only WARN-level messages are collected.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (priority == android.util.Log.WARN) warnings += message }
        })

        AnalyticsDispatcher.track(ScreenEvent.ViewBasket(null))

        // The message embeds the event's toString, so renaming its field changes the expected
        // text.
        assertEquals(listOf("No basket found when reporting: ViewBasket(basket=null)"), warnings)
        assertEquals(emptyList<FirebaseAnalytics.Event>(), backend.events)
        Timber.uprootAll()
    }
}
