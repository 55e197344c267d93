package app.profile

import android.view.View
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

    fun stubCalls(method: String, path: String): Int =
        Regex("\"method\": \"$method\", \"path\": \"/$path\"").findAll(backend.requestLog()).count()
}
