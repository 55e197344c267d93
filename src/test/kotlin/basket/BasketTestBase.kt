package basket

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.config.FeatureFlags
import app.config.SlSession
import app.repository.Result
import app.repository.SetUserBlock
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.ui.basket.BasketFragment
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.Robo
import testing.StubBackend

/**
 * The basket area's tests: the user, store and basket are set up through the app's repositories,
 * then the program starts (DralaViaApplication, MainActivity) and its main shell opens on the
 * basket tab.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class BasketTestBase {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()

        /** Printed EAN-13s of the stub catalogue. */
        const val TSHIRT_M = "2008190010029"     // 3 for 2 on basics, 149 SEK
        const val TSHIRT_L = "2008190010036"
        const val DRESS = "2023450010014"        // 499, red price 349 SEK
        const val OXFORD_SHIRT = "2051590010038" // 299 SEK
    }

    lateinit var activity: MainActivity

    val repositories get() = SlSession.getRepositoryProvider()

    @Before
    fun resetSession() {
        backend.reset()
        AppStart.forgetSavedUserAndStore()
        SlSession.state.featureToggles = FeatureFlags()
        SlSession.claimedBasket = null
        SlSession.isSessionActive = false
    }

    /** [token]'s user in [storeId], with a basket holding [barcodes]. */
    fun seed(token: String, storeId: String = "SE0101", vararg barcodes: String): Basket = runBlocking {
        SetUserBlock(repositories.userRepository(), token).execute()
        repositories.storeRepository().refreshStore(repositories.storeRepository().getStore(storeId)!!)
        var basket = (repositories.basketRepository().fetchActiveBasket(forceRefresh = true) as Result.Success).value
        for (barcode in barcodes) {
            val product = repositories.scannerRepository().resolveBarcode(ProcessedBarcode.Ean13("0$barcode"))
            basket = (repositories.basketRepository().addItem((product as Result.Success).value) as Result.Success).value
        }
        basket
    }

    /**
     * Starts the program with the basket tab's graph on MainActivity's NavController, set once the
     * activity is created (the start screen would open the main shell, which can't open yet: its
     * first tab, explore, is not in the build).
     */
    internal fun openBasket(): BasketFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        activity = controller.get()
        activity.getNavigator().setGraph(R.xml.basket_nav_graph)
        controller.start().resume().visible()
        Robo.waitUntil(message = "the basket tab") { basketFragment()?.view != null }
        return basketFragment()!!
    }

    /** The basket tab's fragment (a sheet such as the claimed one may be over it). */
    private fun basketFragment(): BasketFragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<BasketFragment>().firstOrNull()

    /** The NavController the basket graph runs on. */
    fun tabs(): NavController = activity.getNavigator()

    /** The fragment on top (a sheet included). */
    fun current(): Fragment? = AppStart.top(activity)

    /** The texts a ComposeView shows. */
    fun texts(view: ComposeView): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        walk((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    fun click(view: View) = AppStart.click(view)

    /** Clicks the clickable node holding [text] (or described so) in [view] (a button of a Compose screen). */
    fun clickText(view: ComposeView, text: String) {
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val onClick = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) return onClick
            return node.children.firstNotNullOfOrNull { find(it, onClick) }
        }
        val node = find((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode, null)
            ?: throw AssertionError("no clickable \"$text\" in ${texts(view)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }

    /** Paths of the app's requests to the stub since [since] (e.g. "PUT /v1/basket/items"). */
    fun requests(since: Int = 0): List<String> {
        val log = org.json.JSONArray(backend.requestLog(since))
        return (0 until log.length()).map { log.getJSONObject(it).let { r -> r.getString("method") + " " + r.getString("path") } }
    }
}
