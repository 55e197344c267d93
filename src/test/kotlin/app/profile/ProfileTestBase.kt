package app.profile

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.FeatureFlags
import app.config.SlSession
import app.datastore.storeDataStore
import app.profile.nav.NavigateToUserProfile
import app.repository.SetUserBlock
import app.storeconfig.StoreId
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.Robo
import testing.StubBackend

/**
 * The profile area's tests: the app starts (DralaViaApplication, MainActivity, the start screen)
 * with a saved user and store, reaches its shell, and the profile opens with the app's own action
 * (NavigateToUserProfile, what the shells' profile buttons do).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class ProfileTestBase {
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
    fun freshSession() {
        backend.reset()
        AppStart.forgetSavedUserAndStore()
        SlSession.state.featureToggles = FeatureFlags()
        SlSession.isSessionActive = false
    }

    /**
     * Starts the app with [storeId] saved (a new guest: the start ends on the onboarding login
     * screen), signs [token]'s user in as a token login does (GET user), and opens the profile.
     */
    fun openProfile(token: String? = "tok-anna", storeId: String = "SE0101") {
        runBlocking {
            RuntimeEnvironment.getApplication().storeDataStore.updateData { StoreId.newBuilder().setStoreId(storeId).build() }
        }
        activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingLoginFragment)
        if (token != null) runBlocking { SetUserBlock(SlSession.getRepositoryProvider().userRepository(), token)() }
        NavigateToUserProfile(activity)()
        AppStart.waitForDestination(activity, R.id.userProfileFragment)
    }

    fun screen(): View = AppStart.top(activity)!!.requireView()

    fun menuTexts(): List<String> {
        val menu = screen().findViewById<ViewGroup>(R.id.menuLayout)!!
        return (0 until menu.childCount).mapNotNull { menu.getChildAt(it).findViewById<TextView>(R.id.itemText)?.text?.toString() }
    }

    fun clickMenu(text: String) {
        val menu = screen().findViewById<ViewGroup>(R.id.menuLayout)!!
        val item = (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemText)?.text == text }
        AppStart.click(item)
    }

    fun openFromMenu(text: String, destination: Int) {
        clickMenu(text)
        AppStart.waitForDestination(activity, destination)
    }

    fun string(id: Int): String = activity.getString(id)

    /** The dialog shown last, once it is showing. */
    fun dialog(): AlertDialog {
        Robo.waitUntil(message = "a dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    fun AlertDialog.messageText(): String = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    /** The semantics nodes (unmerged) of every Compose view under [root]: screens and Compose dialogs. */
    fun composeNodes(root: View = activity.window.decorView): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        fun find(view: View) {
            // Compose lays out again when it draws, which Robolectric does not do: lay out as Compose's test rule does.
            if (view is ViewRootForTest) view.measureAndLayoutForTest().also { walk(view.semanticsOwner.unmergedRootSemanticsNode) }
            else if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(root)
        return nodes
    }

    fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The node showing [text], or the clickable node around it. */
    fun composeNode(text: String, root: View = activity.window.decorView): SemanticsNode {
        var node: SemanticsNode? = composeNodes(root).firstOrNull { it.text() == text }
            ?: throw AssertionError("no Compose node shows \"$text\"")
        while (node != null && SemanticsActions.OnClick !in node.config && SemanticsActions.SetText !in node.config) node = node.parent
        return node ?: composeNodes(root).first { it.text() == text }
    }

    fun composeClick(text: String, root: View = activity.window.decorView) {
        composeNode(text, root).config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }

    /** Flips the switch of the row labelled [label]. */
    fun composeToggle(label: String, root: View = activity.window.decorView) {
        val nodes = composeNodes(root)
        val switch = nodes.drop(nodes.indexOfFirst { it.text() == label }).first { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }

    /** Types [value] into the text field labelled [label] (holding it, or following it). */
    fun composeType(label: String, value: String, root: View = activity.window.decorView) {
        val nodes = composeNodes(root)
        val labelNode = nodes.first { it.text() == label }
        val field = generateSequence(labelNode) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config }
            ?: nodes.drop(nodes.indexOf(labelNode)).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        Robo.idle()
    }

    fun stubCalls(method: String, path: String): Int =
        Regex("\"method\": \"$method\", \"path\": \"/$path\"").findAll(backend.requestLog()).count()
}
