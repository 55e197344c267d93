/*
 * Checks through the running app that a verified user whose terms acceptance is withdrawn gets a
 * terms sheet that can't be dragged or cancelled away, which closes after a successful acceptance
 * and stays open after a refused one. Before each test the saved user and store are cleared and
 * only a user token is written, so the launch starts from that token. openSheet then launches
 * MainActivity, withdraws acceptance through the user repository, opens the sheet by a global
 * action and returns the activity and the sheet. Both tests call it first, then tap the confirm
 * checkbox against the class-wide stub backend.
 */
package com.hm.dralavia.shell

import android.widget.CheckBox
import app.config.SlSession
import app.datastore.userDataStore
import app.storeconfig.UserToken
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import com.hm.dralavia.privacy.UserPrivacyFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.Robo
import testing.StubBackend

/** The terms sheet (UserPrivacyFragment) for a verified user whose terms acceptance is gone. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TermsGateTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    /**
     * A getter rather than a stored value: each use looks the repository up again through the
     * session, instead of holding one taken before the activity was launched.
     */
    private val users get() = SlSession.getRepositoryProvider().userRepository()

    /** Anna (verified) starts; her terms acceptance is withdrawn; the app opens the terms sheet. */
    /** The test's MainActivity ends with it, so nothing of it runs on into the next test's start. */
    @After
    fun endApp() = AppStart.end()

    @Before
    fun annaWithoutAcceptedTerms() {
        AppStart.forgetSavedUserAndStore()
        // runBlocking holds the test until updateData has written the token, so it is stored
        // before openSheet launches the activity.
        runBlocking { RuntimeEnvironment.getApplication().userDataStore.updateData { UserToken.newBuilder().setUserToken("tok-anna").build() } }
    }

    private fun openSheet(): Pair<MainActivity, UserPrivacyFragment> {
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
        // Acceptance is withdrawn only after the onboarding intro is reached, so the app has
        // finished its start with the user before the state changes.
        runBlocking { users.updateUser(isTermsAccepted = false) }
        assertEquals(null, users.userDetailsState.value?.termsAcceptedDate)
        // The sheet is opened by the global action rather than waited for, and waiting for its
        // destination before AppStart.top lets the cast below find it.
        activity.getNavigator().navigate(R.id.globalActionToUserPrivacy)
        AppStart.waitForDestination(activity, R.id.userPrivacyFragment)
        val sheet = AppStart.top(activity) as UserPrivacyFragment
        // It can't be dragged or cancelled away.
        assertFalse(sheet.isCancelable)
        assertFalse((sheet.dialog as BottomSheetDialog).behavior.isDraggable)
        return activity to sheet
    }

    @Test
    fun acceptingTheTermsUpdatesTheUserAndClosesTheSheet() {
        val (activity, sheet) = openSheet()
        // The `!!` fails the test at once if the sheet's layout has no checkbox with this id.
        AppStart.click(sheet.requireView().findViewById<CheckBox>(R.id.privacyConfirmCheckbox)!!)
        // Reaching the onboarding intro again shows the sheet was popped; the non-null date below
        // shows the update reached the repository.
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
        assertNotNull(users.userDetailsState.value?.termsAcceptedDate)
    }

    @Test
    fun failedUpdateKeepsTheSheetOpen() {
        val (activity, sheet) = openSheet()
        // The backend refuses the update (no such user id).
        users.userDetailsState.value = users.userDetailsState.value!!.copy(id = "no-such-id")
        // The log length before the click marks where to start looking, so an earlier PUT in the
        // log can't satisfy the wait below at once.
        val since = org.json.JSONArray(backend.requestLog()).length()
        AppStart.click(sheet.requireView().findViewById<CheckBox>(R.id.privacyConfirmCheckbox)!!)
        Robo.waitUntil(message = "the refused update") { backend.requestLog(since).contains("\"PUT\"") }
        // Idling after the PUT lets the app handle the refusal before the checks, so a sheet that
        // closed late would still be caught.
        Robo.idle()
        assertEquals(R.id.userPrivacyFragment, activity.getNavigator().currentDestination?.id)
        assertTrue(sheet.dialog!!.isShowing)
    }
}
