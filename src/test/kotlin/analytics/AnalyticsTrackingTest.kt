package analytics

import analytics2.AnalyticsReporter
import app.config.Country
import app.config.SlSession
import app.event.ItemListInfo
import app.event.NavigationListener
import app.event.Outcome
import app.event.Screen
import app.event.ScreenEvent
import app.repository.CreateAnonymousUserAction
import app.repository.Result
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.hm.dralavia.DralaViaApplication
import kotlinx.coroutines.runBlocking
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

    private val app = RuntimeEnvironment.getApplication() as DralaViaApplication
    private val backend = FirebaseAnalytics.getInstance(app)

    /** The Application set up AppAnalytics and registered AnalyticsReporter as the tracker. */
    @Before
    fun setUp() = backend.resetAnalyticsData()

    @Test
    fun addingToTheBasketLogsAddToCartWithProductBasketAndSession() = runBlocking {
        SlSession.state.supportedCountries = listOf(Country.Sweden)
        val repositories = SlSession.getRepositoryProvider()
        val user = CreateAnonymousUserAction(repositories.userRepository()).execute()
        repositories.storeRepository().refreshStore((repositories.storeRepository().getAllStores() as Result.Success).value.first { it.id == "SE0101" })
        val product = (repositories.scannerRepository().resolveBarcode(ProcessedBarcode.Ean13("7391234567890")) as Result.Success).value

        val basket = (repositories.basketRepository().addItem(product) as Result.Success).value

        val params = backend.events.single { it.name == "add_to_cart" }.params
        assertEquals(listOf(product.id, basket.id, user.userId, "SE", "SE0101"),
            listOf("product_id", "basket_id", "account_id", "country_code", "associated_store").map { params[it] })
    }

    @Test
    fun aTrackerThatThrowsIsReportedAndTheOthersStillGetTheEvent() {
        val reported = mutableListOf<String?>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (t != null) reported += t.message }
        })
        SlSession.countries = listOf(object : NavigationListener {
            override fun onScreenChanged(screen: Screen) = throw IllegalStateException("tracker down")
            override fun onListItemChanged(event: ScreenEvent, info: ItemListInfo?) = Unit
            override fun onOutcome(outcome: Outcome) = Unit
        }, AnalyticsReporter())

        AnalyticsDispatcher.trackScreen(Screen.Basket)

        assertEquals(listOf("tracker down"), reported)
        assertEquals(listOf(FirebaseAnalytics.Event("screen_view", mapOf("screen_name" to "basket"))), backend.events)
        Timber.uprootAll()
    }
}
