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
import com.dralavia.sdk.internal.ui.basket.BasketFragment
import com.dralavia.sdk.internal.ui.basket.checkoutResolver.CheckoutResolverFragment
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

    /** The test's MainActivity ends with it, so nothing of it runs on into the next test's start. */
    @After
    fun endApp() = AppStart.end()

    @Before
    fun resetSession() {
        backend.reset()
        testing.AppStart.forgetSavedUserAndStore()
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
     * The program's start (MainActivity) with the basket tab's graph on its NavController (set once
     * the activity is created, as the basket area's tests do: the main shell can't open yet, its
     * first tab is not in the build); then the basket's checkout button, and for a guest the
     * resolver's guest choice, lead to the checkout.
     */
    fun launchCheckout() {
        openBasket()
        click(view(R.id.checkoutButton))
        Robo.waitUntil(message = "the checkout or the resolver") {
            current() is com.dralavia.sdk.internal.ui.checkout.CheckoutFragment || current() is CheckoutResolverFragment
        }
        if (current() is CheckoutResolverFragment) composeClick(activity.getString(R.string.sl_basket_guestCheckout_action))
        Robo.waitUntil(message = "the checkout screen") { current() is com.dralavia.sdk.internal.ui.checkout.CheckoutFragment }
    }

    /** MainActivity on the basket tab's graph, its basket shown. */
    fun openBasket() {
        val controller = AppStart.build().create()
        activity = controller.get()
        activity.getNavigator().setGraph(R.xml.basket_nav_graph)
        controller.start().resume().visible()
        Robo.waitUntil(message = "the basket with its checkout button") {
            (current() as? BasketFragment)?.view?.findViewById<View>(R.id.checkoutButton)?.isShown == true
        }
    }

    /** A click as the user makes it (the main looper runs what it posts). */
    fun click(view: View) {
        view.performClick()
        Robo.idle()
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

    /** A call to the stub backend as another system makes it (bearer token, `code`), e.g. the till. */
    fun stubCall(method: String, path: String, body: org.json.JSONObject): org.json.JSONObject {
        fun request(method: String, path: String, body: String, bearer: String?): String {
            val connection = java.net.URL(backend.baseUrl + path).openConnection() as java.net.HttpURLConnection
            connection.requestMethod = method
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (bearer == null) "application/x-www-form-urlencoded" else "application/json")
            bearer?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            connection.outputStream.use { it.write(body.toByteArray()) }
            return connection.inputStream.bufferedReader().use { it.readText() }
        }
        val token = org.json.JSONObject(request("POST", "oauth2/token", "grant_type=client_credentials&client_id=test", null)).getString("access_token")
        return org.json.JSONObject(request(method, "$path?code=slapifd-prd", body.toString(), token)).getJSONObject("result")
    }

    /** The fragment on top in MainActivity's NavHostFragment (a dialog destination's fragment too), or in a shell's tab. */
    fun current(): Fragment? = AppStart.top(activity).let { top ->
        (top?.childFragmentManager?.findFragmentById(R.id.navHostContainer) as? NavHostFragment)?.childFragmentManager?.fragments?.lastOrNull() ?: top
    }

    fun currentDestination() = activity.getNavigator().currentDestination?.id

    private fun composeRoot() = ((current()!!.requireView() as androidx.compose.ui.platform.ComposeView).getChildAt(0)
        as androidx.compose.ui.platform.ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun texts(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap(::texts)

    /** Every Text of the Compose screen on display (read through its semantics). */
    fun composeTexts(): List<String> = texts(composeRoot())

    /** Clicks the first clickable Compose node (e.g. a top bar's close icon). */
    fun composeClickFirst() {
        fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
            node.takeIf { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config } ?: node.children.firstNotNullOfOrNull(::find)
        find(composeRoot())!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the clickable Compose node that shows [text]. */
    fun composeClick(text: String) {
        fun find(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config && text in texts(it) }
        val node = find(composeRoot()) ?: throw AssertionError("nothing clickable shows \"$text\": ${composeTexts()}")
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    /** A view anywhere in the activity's window (fragments, the pager's pages). */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
}
