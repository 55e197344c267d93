package product

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.navOptions
import app.config.Country
import app.config.FeatureFlags
import app.config.SlSession
import app.repository.Result
import app.repository.SetUserBlock
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import kotlinx.coroutines.runBlocking
import model.FulfilmentType
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.Robo
import testing.StubBackend

/**
 * The product area's tests start the program (DralaViaApplication, MainActivity) against the stub
 * backend, set up the user and store through the app's repositories, and show the product details
 * graph on MainActivity's NavController with the nav args other screens pass.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class ProductTestBase {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    /** The activity goes away with its test, so nothing of it keeps running into the next one. */
    @After
    fun finishActivity() {
        AppStart.end() // this test's launch, or one through AppStart itself
    }
    val repositories get() = SlSession.getRepositoryProvider()

    @Before
    fun resetSession() {
        backend.reset()
        SlSession.state.supportedCountries = listOf(Country.Sweden, Country.Usa)
        SlSession.state.featureToggles = FeatureFlags()
        SlSession.isSessionActive = false
        SlSession.state.bannerConfiguration = app.config.Texts()
    }

    /** tok-anna in [storeId], her basket fetched. */
    fun seed(storeId: String = "SE0101") = runBlocking {
        SetUserBlock(repositories.userRepository(), "tok-anna").execute()
        repositories.storeRepository().refreshStore(repositories.storeRepository().getStore(storeId)!!)
        repositories.basketRepository().fetchActiveBasket(forceRefresh = true)
        Unit
    }

    /** The catalogue product a printed EAN-13 stands for, with the barcode the scanner makes of it. */
    fun scan(printedEan: String): Pair<Product, ProcessedBarcode> {
        val barcode = ProcessedBarcode.Ean13("0$printedEan")
        val product = runBlocking { repositories.scannerRepository().resolveBarcode(barcode) }
        return (product as Result.Success).value to barcode
    }

    /** The program's own start (MainActivity from the launcher), torn down with the test. */
    fun launchApp(): MainActivity {
        controller = AppStart.build().setup()
        activity = controller!!.get()
        return activity
    }

    /**
     * MainActivity showing the product details graph with [navArgs] (as the scanner/explore/basket
     * pass them); a second call shows them in the same activity, in place of what the graph showed.
     */
    internal fun openDetails(navArgs: ProductDetailsNavArgs): ProductDetailsFragment {
        val args = bundleOf("navArgs" to navArgs)
        if (controller == null) launchApp().getNavigator().setGraph(R.xml.product_details_nav_graph, args)
        else activity.getNavigator().navigate(R.id.productDetailsFragment, args, navOptions { popUpTo(R.id.productDetailsNavGraph) { inclusive = true } })
        Robo.waitUntil(message = "the product details") { current() is ProductDetailsFragment && texts().contains(navArgs.product.name) }
        return current() as ProductDetailsFragment
    }

    /** A scanned product's details, InStore, as the scanner opens them. */
    internal fun openScanned(printedEan: String): ProductDetailsFragment {
        seed()
        val (product, barcode) = scan(printedEan)
        return openDetails(ProductDetailsNavArgs(product, barcode, mode = FulfilmentType.InStore))
    }

    fun current(): Fragment? = AppStart.top(activity)

    fun currentDestination() = activity.getNavigator().currentDestination?.id

    /**
     * Draws the window once: Compose lays out what changed inside a ComposeView (lazy rows, for
     * instance) when it draws, and Robolectric's frames don't draw.
     */
    fun draw() {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    fun nodes(): List<SemanticsNode> {
        draw()
        val details = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            .childFragmentManager.fragments.filterIsInstance<ProductDetailsFragment>().last()
        val compose = details.binding.productDescriptionLayout as ComposeView
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** Every text of the product details' Compose screen. */
    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node that shows [text] (or has it as content description). */
    fun clickText(text: String) {
        fun find() = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && labelsOf(n).contains(text) }
        try {
            Robo.waitUntil { find() != null }
        } catch (e: AssertionError) {
            throw AssertionError("nothing clickable shows \"$text\" in ${clickables()}")
        }
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }

    private fun labelsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap(::labelsOf)

    fun clickables(): List<List<String>> = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map(::labelsOf)

    fun contentDescriptions(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
}
