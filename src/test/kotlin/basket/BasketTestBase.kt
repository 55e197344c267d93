package basket

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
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
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.runner.RunWith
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

    /** The test's MainActivity ends with it, so nothing of it runs on into the next test's start. */
    @After
    fun endApp() = AppStart.end()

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
     * Starts the program as a returning user ([seed] saved the user and store): the start opens the
     * shell its user gets (the main shell, or the personal shopper's for staff), then the basket tab
     * is tapped. [link] is a launch link (e.g. a transfer code's).
     */
    internal fun openBasket(link: String? = null): BasketFragment {
        start(link)
        click(AppStart.top(activity)!!.requireView().findViewById<View>(R.id.bottomNav)!!.findViewById(R.id.basketNavGraph)!!)
        Robo.waitUntil(message = "the basket tab") { basketFragment()?.view != null }
        return basketFragment()!!
    }

    /** The program's start, up to the shell. */
    fun start(link: String? = null) {
        activity = AppStart.launch(link)
        Robo.waitUntil(message = "the shell") { tabHost()?.view != null }
    }

    /** The shell's tab NavHost (null before a shell shows). */
    private fun tabHost(): NavHostFragment? =
        AppStart.top(activity)?.childFragmentManager?.findFragmentById(R.id.navHostContainer) as? NavHostFragment

    /** The basket tab's fragment (a sheet such as the claimed one may be over it). */
    private fun basketFragment(): BasketFragment? =
        tabHost()?.childFragmentManager?.fragments?.filterIsInstance<BasketFragment>()?.firstOrNull()

    /** The NavController the basket tab (its graph) runs on. */
    fun tabs(): NavController = tabHost()!!.navController

    /** The fragment on top (a sheet included): in the tab, or over the shell. */
    fun current(): Fragment? = AppStart.top(activity).let { top ->
        if (top?.childFragmentManager?.findFragmentById(R.id.navHostContainer) is NavHostFragment) tabHost()!!.childFragmentManager.fragments.lastOrNull() else top
    }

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

    /** The node holding [text] (or described so) in [view]: the clickable one around it, for a button. */
    private fun find(view: ComposeView, text: String): SemanticsNode? {
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val onClick = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) return onClick ?: node
            return node.children.firstNotNullOfOrNull { find(it, onClick) }
        }
        return find((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode, null)
    }

    /** Clicks the clickable node holding [text] (or described so) in [view] (a button of a Compose screen). */
    fun clickText(view: ComposeView, text: String) {
        val node = find(view, text)?.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("no clickable \"$text\" in ${texts(view)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }

    /** Where [text] (the button holding it) lies in [view], laid out as it stands now (scrolled-away parts too). */
    fun boundsOf(view: ComposeView, text: String): androidx.compose.ui.geometry.Rect {
        // Compose lays out what changed when it draws or its view is laid out (Robolectric's frames don't draw).
        view.getChildAt(0).requestLayout()
        Robo.waitUntil { !view.isLayoutRequested }
        val node = find(view, text) ?: throw AssertionError("no \"$text\" in ${texts(view)}")
        return androidx.compose.ui.geometry.Rect(node.positionInRoot, node.size.toSize())
    }

    /** At most [dp] high, in pixels. */
    fun atMost(dp: Int) = dp * activity.resources.displayMetrics.density

    /** Paths of the app's requests to the stub since [since] (e.g. "PUT /v1/basket/items"). */
    fun requests(since: Int = 0): List<String> {
        val log = org.json.JSONArray(backend.requestLog(since))
        return (0 until log.length()).map { log.getJSONObject(it).let { r -> r.getString("method") + " " + r.getString("path") } }
    }
}
