package discover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.Country
import app.config.FeatureFlags
import app.config.SlSession
import app.repository.SetUserBlock
import com.google.android.material.snackbar.Snackbar
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.Robo
import testing.Screen
import testing.StubBackend

/**
 * The discover area's screens from the program's start (DralaViaApplication, MainActivity) against
 * the stub backend: the user and store are set through the app's repositories, then MainActivity's
 * NavController shows the area's graph and the tests act through the real views.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class DiscoverTestBase {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend(PagingData.file)
    }

    lateinit var activity: MainActivity

    /** The test's MainActivity ends with it, so nothing of it runs on into the next test's start. */
    @After
    fun endApp() = AppStart.end()

    @Before
    fun resetSession() {
        backend.reset()
        SlSession.state.supportedCountries = listOf(Country.Sweden, Country.Usa)
        SlSession.state.featureToggles = FeatureFlags(alneTo = true)
    }

    /** [token]'s user in [storeId], then [graph] on MainActivity's NavController. */
    fun open(graph: Int, token: String = "tok-anna", storeId: String = "SE0101") {
        runBlocking {
            val repositories = SlSession.getRepositoryProvider()
            SetUserBlock(repositories.userRepository(), token).execute()
            repositories.storeRepository().refreshStore(repositories.storeRepository().getStore(storeId)!!)
        }
        activity = AppStart.launch()
        activity.getNavigator().setGraph(graph)
        Robo.idle()
    }

    /**
     * The program's start with [token]'s user in [storeId] saved: StartFragment goes on to the main
     * shell, whose first tab is explore. Returns the shell's tab NavController.
     */
    fun start(token: String = "tok-anna", storeId: String = "SE0101", shell: Int = R.id.mainFragment): androidx.navigation.NavController {
        runBlocking {
            val repositories = SlSession.getRepositoryProvider()
            SetUserBlock(repositories.userRepository(), token).execute()
            repositories.storeRepository().refreshStore(repositories.storeRepository().getStore(storeId)!!)
        }
        activity = AppStart.launch()
        Robo.waitUntil(message = "the main shell") { destination() == shell && top()?.view != null }
        val tabs = top()!!.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        return tabs.navController
    }

    /** The fragment on top of a shell's tab host. */
    fun tabTop(tabs: androidx.navigation.NavController): Fragment? =
        (top()!!.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).childFragmentManager.fragments.lastOrNull()

    /** The fragment on top of MainActivity's nav host (a dialog destination included). */
    fun top(): Fragment? = AppStart.top(activity)

    fun destination() = activity.getNavigator().currentDestination?.id

    fun waitForDestination(id: Int) = AppStart.waitForDestination(activity, id)

    /** The rows' texts of a list (its attached item views). */
    fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { textsIn(getChildAt(it)) }

    fun textsIn(view: View): List<String> = Screen.texts(view)

    /** Clicks the list row showing [text]. */
    fun RecyclerView.clickRow(text: String) {
        val row = (0 until childCount).map { getChildAt(it) }.first { text in textsIn(it) }
        row.performClick()
        Robo.idle()
    }

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }

    /** The texts a ComposeView shows (its semantics tree). */
    fun ComposeView.texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Performs the click of the node showing [text] (or of its nearest clickable ancestor). */
    fun ComposeView.click(text: String, prefix: Boolean = false) = clickWhere { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { if (prefix) it.text.startsWith(text) else it.text == text }
    }

    /** Performs the click of the first clickable node next to (under an ancestor of) the node showing [text]. */
    fun ComposeView.clickNear(text: String) {
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + n.children.flatMap { clickables(it) }
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val target = generateSequence(node) { it.parent }.firstNotNullOf { clickables(it).firstOrNull() }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }

    /** Performs the click of the first horizontal list (or of its nearest clickable ancestor). */
    fun ComposeView.clickHorizontalList() = clickWhere { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }

    /** Scrolls the first horizontal list (a carousel) to its item [index]. */
    fun ComposeView.scrollHorizontalListTo(index: Int) {
        nodes().first { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        Robo.idle()
    }

    /** Performs the click of the node described as [description] (an icon button). */
    fun ComposeView.clickDescription(description: String) =
        clickWhere { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }

    /** Whether the clickable node showing [text] is enabled. */
    fun ComposeView.isEnabled(text: String): Boolean {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val clickable = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        return clickable.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    private fun ComposeView.clickWhere(match: (SemanticsNode) -> Boolean) {
        val matches = nodes().filter(match)
        fun clickable(node: SemanticsNode?): SemanticsNode? =
            generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // A matching node that is clickable itself wins over one inside a clickable ancestor.
        val target = matches.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: matches.firstNotNullOf { clickable(it) }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }

    /** Types [text] into the text field of this ComposeView. */
    fun ComposeView.enter(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        Robo.idle()
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun ComposeView.nodes(): List<SemanticsNode> {
        // Lazy lists compose their rows while measuring; Robolectric draws no frames, so measure here.
        val root = (getChildAt(0) as ViewRootForTest).also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(root)
    }

    /** The snackbar shown in [container], if any. */
    fun snackbarText(container: ViewGroup): String? =
        (0 until container.childCount).map { container.getChildAt(it) }
            .filterIsInstance<Snackbar.SnackbarLayout>().firstOrNull()
            ?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** "METHOD /path?query" of the app's requests to the stub since [since]. */
    fun requests(since: Int = 0): List<String> = JSONArray(backend.requestLog(since)).let { calls ->
        (0 until calls.length()).map { i ->
            val call = calls.getJSONObject(i)
            val query = call.optJSONObject("query")
            val pairs = query?.keys()?.asSequence()?.map { "$it=${query.get(it)}" }?.joinToString("&").orEmpty()
            call.getString("method") + " " + call.getString("path") + "?" + pairs
        }
    }
}
