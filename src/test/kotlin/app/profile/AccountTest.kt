/*
 * Exercises the profile's account actions against the test backend, checking both the screens
 * reached and the requests recorded. Each test opens the profile with a known user token. Some
 * tests then overwrite the saved token so the server treats it as unknown, or change the backend's
 * function code to force 401 answers. A finished sign-out or deletion is recognised by the
 * onboarding login screen together with a newly saved guest token.
 */
package app.profile

import android.content.DialogInterface
import android.widget.TextView
import app.config.SlSession
import app.datastore.userDataStore
import app.storeconfig.UserToken
import com.hm.checkout.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import testing.AppStart
import testing.Robo

/** Log out, request my data and delete account, from the profile. */
class AccountTest : ProfileTestBase() {

    /**
     * Reads the token flow's current value once, blocking, so it can be polled inside waits.
     */
    private fun savedToken() = runBlocking { SlSession.getRepositoryProvider().userRepository().preferenceUserToken.first() }

    /** After signing out or deleting, the app starts over: a new guest on the onboarding login screen. */
    private fun waitForStartOver() {
        AppStart.waitForDestination(activity, R.id.onboardingLoginFragment)
        // Both conditions are needed: null means the sign-out is still running, and the old token
        // means no new guest has been created yet.
        Robo.waitUntil(message = "a new guest") { savedToken().let { it != null && it != "tok-anna" } }
    }

    @Test
    fun logOutSignsOutOnTheServerAndStartsOver() {
        openProfile("tok-anna")
        AppStart.click(screen().findViewById(R.id.logoutButton)!!)
        waitForStartOver()
        // Exactly one logout call, so a duplicate request would fail the test.
        assertEquals(1, stubCalls("GET", "user/logout"))
        // The request log holds the body, which must carry the token being signed out.
        assertTrue(backend.requestLog().contains("\"userToken\": \"tok-anna\""))
    }

    @Test
    fun failedLogOutOffersRetry() {
        openProfile("tok-anna")
        // The server does not know the saved token (404): the profile stays and offers a retry.
        runBlocking { RuntimeEnvironment.getApplication().userDataStore.updateData { UserToken.newBuilder().setUserToken("tok-gone").build() } }
        AppStart.click(screen().findViewById(R.id.logoutButton)!!)
        val retry = dialog()
        assertEquals(string(R.string.sl_general_undefinedProblem_error_text), retry.messageText())
        // Still on the profile: a failed logout neither signs out locally nor navigates away.
        assertEquals(R.id.userProfileFragment, activity.getNavigator().currentDestination?.id)

        // Restoring a known token before the retry lets the same dialog's positive button finish
        // the sign-out.
        runBlocking { RuntimeEnvironment.getApplication().userDataStore.updateData { UserToken.newBuilder().setUserToken("tok-anna").build() } }
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForStartOver()
    }

    @Test
    fun logOutRefusedWith401SignsOutHereAndStartsOver() {
        openProfile("tok-anna")
        // The backend stops accepting the app's calls: 401 even after a new access token.
        backend.control("POST", "_stub/functionCode", """{"functionCode": "revoked"}""")
        AppStart.click(screen().findViewById(R.id.logoutButton)!!)
        // Waits for a null token rather than a screen, because the local sign-out happens before
        // any new guest can be created.
        Robo.waitUntil(message = "the local sign-out") { savedToken() == null }
        // The regex ties the logged entry to the logout path with status 401 and allows any query
        // parameters.
        assertTrue(Regex("\"path\": \"/user/logout\", \"query\": \\{[^}]*\\}, \"status\": 401").containsMatchIn(backend.requestLog()))
        // The start can't create a guest either and offers a retry, which works once the backend answers.
        AppStart.waitForDestination(activity, R.id.startFragment)
        // The button is captured before the backend is changed, so the retry acts on this dialog.
        val retry = dialog().getButton(DialogInterface.BUTTON_POSITIVE)
        // A working function code again lets the retry create the guest.
        backend.control("POST", "_stub/functionCode", """{"functionCode": "slapifd-prd"}""")
        retry.performClick()
        waitForStartOver()
    }

    @Test
    fun requestMyDataMailsTheUser() {
        openProfile("tok-anna")
        openFromMenu(string(R.string.sl_profileMenu_manageAccount_action), R.id.profileManageAccountFragment)
        // The address shown is the one whose outbox is checked below.
        Robo.waitUntil(message = "the e-mail") { screen().findViewById<TextView>(R.id.emailRequestMyData)!!.text == "anna@example.com" }

        AppStart.click(screen().findViewById(R.id.requestMyData)!!)
        assertEquals(string(R.string.sl_profileManageAccount_dataRequested_text), dialog().messageText())
        // The backend's outbox for that address must hold a message mentioning personal data.
        assertTrue(backend.outbox("anna@example.com").contains("personaldata"))

        // The server no longer knows the token: the failure message.
        dialog().dismiss()
        runBlocking { RuntimeEnvironment.getApplication().userDataStore.updateData { UserToken.newBuilder().setUserToken("tok-gone").build() } }
        AppStart.click(screen().findViewById(R.id.requestMyData)!!)
        assertEquals(string(R.string.sl_profileManageAccount_dataRequested_error_text), dialog().messageText())
    }

    @Test
    fun deleteAccountAsksFirstThenDeletesAndStartsOver() {
        openProfile("tok-anna")
        openFromMenu(string(R.string.sl_profileMenu_manageAccount_action), R.id.profileManageAccountFragment)

        AppStart.click(screen().findViewById(R.id.deleteAccount)!!)
        // Cancelling the confirmation must send no DELETE and must stay on the screen.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Robo.idle()
        assertEquals(0, stubCalls("DELETE", "user"))
        assertEquals(R.id.profileManageAccountFragment, activity.getNavigator().currentDestination?.id)

        AppStart.click(screen().findViewById(R.id.deleteAccount)!!)
        val confirm = dialog()
        assertEquals(string(R.string.sl_profileManageAccount_confirmDeleteMyData_text), confirm.messageText())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForStartOver()
        // The DELETE must carry the user id in its query; the regex allows other query keys before
        // it.
        assertTrue(Regex("\"method\": \"DELETE\", \"path\": \"/user\", \"query\": \\{[^}]*\"id\": \"u-anna\"").containsMatchIn(backend.requestLog()))
    }
}
