/*
 * Drives the app's real start through MainActivity against a StubBackend shared by the whole
 * class, and checks where the start lands for each kind of launch. The launches covered are a
 * saved token, a stale saved token, a backend that is down, launch links that carry a user token,
 * a store id or a basket transfer, and a minimum app version set on the stub. Each test starts
 * from a wiped saved user and store and ends its activity afterwards. Most tests read the stub's
 * request log from an index taken just before launch, so only that launch's calls are matched. Any
 * test that changes the stub puts it back in a finally block.
 */
package com.hm.dralavia.shell

import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.basket.claimed.BasketClaimedArgs
import app.config.SlSession
import com.dralavia.sdk.internal.common.ProcessedBarcode
import app.repository.Result
import app.repository.SetUserBlock
import app.datastore.userDataStore
import app.storeconfig.UserToken
import com.hm.checkout.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.Robo
import testing.StubBackend

/** StartFragment's launch branches and the forced-update gate, from MainActivity against the stub. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LaunchTest {

    /**
     * The ClassRule on the JvmStatic companion getter makes JUnit start the stub once before the
     * first test and stop it after the last, so every test shares its state and its growing
     * request log.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    /** The test's MainActivity ends with it, so nothing of it runs on into the next test's start. */
    @After
    fun endApp() = AppStart.end()

    /**
     * Runs before every test so each launch starts with no saved user token or store, as on a
     * fresh install.
     */
    @Before
    fun freshInstall() = AppStart.forgetSavedUserAndStore()

    /**
     * Writes the token into the app's user DataStore before launch; runBlocking waits for the
     * write so the start reads it, and the built message holds only the token.
     */
    private fun saveToken(token: String) = runBlocking {
        RuntimeEnvironment.getApplication().userDataStore.updateData { UserToken.newBuilder().setUserToken(token).build() }
    }

    /**
     * Parses the stub's log from entry since and turns each entry into "METHOD path", e.g. a
     * logged POST to /user/unverified becomes "POST /user/unverified", which tests match with
     * contains.
     */
    private fun calls(since: Int): List<String> = JSONArray(backend.requestLog(since)).let { log ->
        (0 until log.length()).map { log.getJSONObject(it).run { getString("method") + " " + getString("path") } }
    }

    /**
     * Length of the whole request log; tests take it just before launch and pass it to calls as
     * since.
     */
    private fun logSize() = JSONArray(backend.requestLog()).length()

    /**
     * The user the repository holds right now, null until one is loaded; tests read it only after
     * waiting for a destination.
     */
    private fun user() = SlSession.getRepositoryProvider().userRepository().userDetailsState.value

    @Test
    fun savedTokenLoadsThatUserWithoutANewOne() {
        saveToken("tok-anna")
        val since = logSize()
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
        assertEquals("anna@example.com", user()?.email)
        // A known token loads its own user, so the start must not have created an anonymous one.
        assertFalse(calls(since).contains("POST /user/unverified"))
    }

    @Test
    fun unknownSavedTokenIsResetAndANewAnonymousUserCreated() {
        saveToken("tok-gone")
        val since = logSize()
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
        // With the stale token the start asks GET /user, then creates an anonymous user; both
        // calls must appear after the mark.
        assertTrue(calls(since).containsAll(listOf("GET /user", "POST /user/unverified")))
        // first() reads the saved token once; it must differ from the stale one and equal the
        // loaded user's, so the new user's token replaced it in storage.
        val token = runBlocking { SlSession.getRepositoryProvider().userRepository().preferenceUserToken.first() }
        assertNotEquals("tok-gone", token)
        assertEquals(token, user()?.userToken)
    }

    @Test
    fun unreachableBackendShowsTheConnectionErrorAndRetryGoesOn() {
        backend.after() // the backend is down while the app starts
        // The finally brings the stub back even when the dialog wait fails, so a failure here
        // cannot leave it down for the later tests that share it.
        val activity = try {
            AppStart.launch().also {
                Robo.waitUntil(message = "the connection-error dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            }
        } finally {
            backend.before() // up again, on the same port
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's title, found by AppCompat's alertTitle id, must be the connection-error
        // text while the host stays on startFragment.
        assertEquals(activity.getString(R.string.general_connection_error_label),
            dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(R.id.startFragment, activity.getNavigator().currentDestination?.id)
        // The positive button retries with the stub up again, and the start then goes on to the
        // intro.
        AppStart.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
    }

    @Test
    fun launchLinkUserTokenSignsThatUserIn() {
        val since = logSize()
        // A launch link with a userToken parameter signs that user in and saves that token,
        // instead of creating an anonymous user.
        val activity = AppStart.launch("https://dralavia.example/login?userToken=tok-erik")
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
        assertEquals("erik@student.example", user()?.email)
        assertEquals("tok-erik", runBlocking { SlSession.getRepositoryProvider().userRepository().preferenceUserToken.first() })
        assertFalse(calls(since).contains("POST /user/unverified"))
    }

    @Test
    fun launchLinkStoreIdSelectsThatStoreAndSkipsTheStoreChoice() {
        // A storeid parameter saves that store, and the start goes straight to the onboarding
        // login screen past the store choice.
        val activity = AppStart.launch("https://dralavia.example/store?storeid=SE0102")
        AppStart.waitForDestination(activity, R.id.onboardingLoginFragment)
        assertEquals("SE0102", runBlocking { SlSession.getRepositoryProvider().storeRepository().stores.first()?.id })
    }

    @Test
    fun launchLinkTransferSessionClaimsThatBasketIntoTheBasketTab() {
        // The personal shopper's transferable basket in SE0101 with one item, and its transfer link.
        val (basketId, link) = runBlocking {
            // Setup through the app's own repositories, in order: sign in the staff token, select
            // SE0101, create a transferable basket, add a resolved item, then transfer it to get
            // the link; each Result.Success cast fails the test if its step failed.
            val repositories = SlSession.getRepositoryProvider()
            SetUserBlock(repositories.userRepository(), "tok-staff")()
            repositories.storeRepository().refreshStore(repositories.storeRepository().getStore("SE0101")!!)
            val basket = (repositories.basketRepository().createBasket(isTransferable = true) as Result.Success).value
            repositories.basketRepository().addItem((repositories.scannerRepository().resolveBarcode(ProcessedBarcode.Ean13("7391234567890")) as Result.Success).value)
            basket.id to (repositories.basketRepository().transferBasket(basket.id, "Basket", emptyList()) as Result.Success).value
        }
        // A fresh install opens the link: a guest claims the basket, and its store becomes the app's store.
        AppStart.forgetSavedUserAndStore()
        // The transfer link opened on the wiped install must end on the main shell.
        val activity = AppStart.launch(link)
        AppStart.waitForDestination(activity, R.id.mainFragment)
        // calls(0) reads the whole log since the class began, setup calls included, rather than
        // from a mark.
        assertTrue(calls(0).contains("POST /customerBasket/finalizeTransfer"))
        assertEquals("SE0101", runBlocking { SlSession.getRepositoryProvider().storeRepository().stores.first()?.id })
        // The claimed basket opens in the shell's own NavHost, found at navHostContainer among the
        // top fragment's children, not on the activity's navigator.
        val tabs = (AppStart.top(activity)!!.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController
        Robo.waitUntil(message = "the claimed basket") { tabs.currentDestination?.id == R.id.basketClaimedFragment }
        // The claimed basket in the destination's arguments must be the one created in setup.
        assertEquals(basketId, BasketClaimedArgs.fromBundle(tabs.currentBackStackEntry!!.arguments!!).claimedBasket.basket.id)
    }

    @Test
    fun requiredVersionAboveThisOneShowsTheUpdateScreenThatCannotBeLeft() {
        // Raises the stub's minimum app version through its control endpoint before launch.
        backend.control("POST", "_stub/minimumAppVersion", """{"minimumAppVersion": 10005, "platform": "android"}""")
        try {
            val activity = AppStart.launch()
            AppStart.waitForDestination(activity, R.id.updateRequiredFragment)
            Robo.waitUntil(message = "the update dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(activity.getString(R.string.updateApp_title_label),
                dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            // Nothing lies under it, touching outside or cancelling doesn't close it, Back closes the app.
            assertNull(activity.getNavigator().previousBackStackEntry)
            // The dialog's cancel path leaves it showing, so it cannot be dismissed; a Back key
            // event sent to the dialog then finishes the activity instead.
            @Suppress("DEPRECATION") dialog.onBackPressed()
            assertTrue(dialog.isShowing)
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertTrue(activity.isFinishing)
            // After idle runs the pending work, the finishing activity must still be on the update
            // screen, with nothing popped.
            Robo.idle()
            assertEquals(R.id.updateRequiredFragment, activity.getNavigator().currentDestination?.id)
        } finally {
            // Puts the stub's minimum back to 10000 even on failure, since the stub is shared by
            // the rest of the class.
            backend.control("POST", "_stub/minimumAppVersion", """{"minimumAppVersion": 10000, "platform": "android"}""")
        }
    }

    @Test
    fun requiredVersionEqualToThisOneLetsTheStartThrough() {
        backend.control("POST", "_stub/minimumAppVersion", """{"minimumAppVersion": 10004, "platform": "android"}""")
        try {
            val since = logSize()
            val activity = AppStart.launch()
            AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
            // Waits for the version check to be requested, then idle runs any navigation its
            // answer queued, so a late redirect away from the intro would fail the assertion
            // below.
            Robo.waitUntil(message = "the version check") { calls(since).contains("GET /minimumAppVersion") }
            Robo.idle()
            assertEquals(R.id.onboardingIntroFragment, activity.getNavigator().currentDestination?.id)
        } finally {
            backend.control("POST", "_stub/minimumAppVersion", """{"minimumAppVersion": 10000, "platform": "android"}""")
        }
    }
}
