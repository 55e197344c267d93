package checkout

import android.view.View
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.Country
import app.config.FeatureFlags
import app.config.SlSession
import app.repository.CreateAnonymousUserAction
import app.repository.Result
import app.repository.SetUserBlock
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testing.Robo
import testing.StubBackend

/**
 * The checkout area's tests start the program (DralaViaApplication, then MainActivity) against the
 * stub backend. The user, store and basket are set up through the app's own repositories (what the
 * start and the basket do), then MainActivity's NavController shows the checkout graph.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class CheckoutTestBase {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    lateinit var activity: MainActivity

    @Before
    fun resetSession() {
        backend.reset()
        SlSession.state.supportedCountries = listOf(Country.Sweden, Country.Usa)
        SlSession.state.featureToggles = FeatureFlags()
    }

    /**
     * [token]'s user (an anonymous guest when null) in [storeId] with a basket of [barcodes]
     * (printed EAN-13s of the stub catalogue), then the checkout graph on MainActivity.
     */
    fun openCheckout(token: String? = "tok-anna", storeId: String = "SE0101", vararg barcodes: String = arrayOf("2008190010029")) {
        seed(token, storeId, *barcodes)
        launchCheckout()
    }

    /**
     * MainActivity, then its NavController shows the basket graph entered at its checkout graph
     * (where the basket's basketToCheckout leads; the basket screen itself is the basket area's).
     */
    fun launchCheckout() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.getNavigator()
        val graph = navController.navInflater.inflate(R.xml.basket_nav_graph)
        graph.setStartDestination(R.id.checkoutNavGraph)
        navController.setGraph(graph, null)
        Robo.waitUntil(message = "the checkout screen") { current() is com.dralavia.sdk.internal.ui.checkout.CheckoutFragment }
    }

    fun seed(token: String?, storeId: String, vararg barcodes: String) = runBlocking {
        val repositories = SlSession.getRepositoryProvider()
        if (token == null) CreateAnonymousUserAction(repositories.userRepository()).execute()
        else SetUserBlock(repositories.userRepository(), token).execute()
        repositories.storeRepository().refreshStore(repositories.storeRepository().getStore(storeId)!!)
        repositories.basketRepository().fetchActiveBasket(forceRefresh = true)
        for (barcode in barcodes) {
            val product = repositories.scannerRepository().resolveBarcode(ProcessedBarcode.Ean13("0$barcode"))
            repositories.basketRepository().addItem((product as Result.Success).value)
        }
    }

    /** The fragment on screen in MainActivity's NavHostFragment. */
    fun current(): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    fun currentDestination() = activity.getNavigator().currentDestination?.id

    /** Every Text of the Compose screen on display (read through its semantics). */
    fun composeTexts(): List<String> {
        val root = (current()!!.requireView() as androidx.compose.ui.platform.ComposeView).getChildAt(0)
            as androidx.compose.ui.platform.ViewRootForTest
        val out = mutableListOf<String>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** A view anywhere in the activity's window (fragments, the pager's pages). */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
}
