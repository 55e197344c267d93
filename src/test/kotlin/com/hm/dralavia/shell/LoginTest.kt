/*
 * Goes through onboarding in a store, opens the e-mail form from the onboarding login screen and
 * fills it by setting text on its fields. It checks when submit is enabled and how the form
 * answers the stub for a new address, an already registered address and an unknown address. The
 * stub keeps an outbox of mails for each address. One test reads the mailed link from it and opens
 * it in a second launch, which must end with a verified user. The stub is shared by the class,
 * each test starts from a wiped saved user and store, and each ends its activity.
 */
package com.hm.dralavia.shell

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.SlSession
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.Robo
import testing.StubBackend

/** E-mail sign-up / sign-in (LoginFragment) from the onboarding login screen, and the e-mailed link. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginTest {

    /**
     * JUnit starts the stub once for the class and stops it after the last test, so its outbox and
     * users are shared by all tests.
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
     * Wipes the saved user and store before every test, so each one onboards as on a fresh
     * install.
     */
    @Before
    fun freshInstall() = AppStart.forgetSavedUserAndStore()

    /** Onboards in [storeId] and opens the e-mail form with the onboarding screen's [button]. */
    private fun openForm(button: Int, storeId: String = "SE0101"): Pair<MainActivity, View> {
        val activity = AppStart.launch()
        AppStart.onboard(activity, storeId)
        AppStart.click(AppStart.top(activity)!!.requireView().findViewById(button)!!)
        AppStart.waitForDestination(activity, R.id.loginFragment)
        // Returns the activity and the login fragment's root view, which type and submit search by
        // id.
        return activity to AppStart.top(activity)!!.requireView()
    }

    /**
     * Sets the field's text directly instead of typing, and fails with a NullPointerException if
     * the id is not in the view.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Returns the submit button rather than pressing it, so tests can read isEnabled or click it.
     */
    private fun View.submit() = findViewById<Button>(R.id.loginSubmitButton)!!

    /**
     * Waits until the newest dialog is a showing AlertDialog, then reads its title through
     * AppCompat's alertTitle view.
     */
    private fun latestDialogTitle(): String {
        Robo.waitUntil(message = "a dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    }

    @Test
    fun signUpMailsALinkThatVerifiesTheUser() {
        val (activity, form) = openForm(R.id.signupButton)
        // Submit stays off until name, a valid address and the terms box are all there.
        form.type(R.id.nameInput, "Nora")
        // "nora@" is not a valid address, so submit stays off; a valid address alone still leaves
        // it off until the terms box is ticked.
        form.type(R.id.emailInput, "nora@")
        assertFalse(form.submit().isEnabled)
        form.type(R.id.emailInput, "nora@example.com")
        assertFalse(form.submit().isEnabled)
        AppStart.click(form.findViewById<CheckBox>(R.id.loginConfirmCheckbox)!!)
        assertTrue(form.submit().isEnabled)
        // The student box is offered in a Swedish store.
        assertTrue(form.findViewById<View>(R.id.loginStudentConfirm)!!.isShown)

        AppStart.click(form.submit())
        Robo.waitUntil(message = "the e-mail-sent state") { form.findViewById<View>(R.id.loginHeaderEmailSent)!!.isShown }
        // The sent state must name the address the mail went to.
        assertTrue(form.findViewById<TextView>(R.id.emailSentMessage)!!.text.contains("nora@example.com"))
        // The first mail in the stub's outbox for the address carries the link.
        val link = JSONArray(backend.outbox("nora@example.com")).getJSONObject(0).getString("link")

        // The link opened on the phone verifies this user.
        activity.finish()
        AppStart.forgetStoreOnly()
        AppStart.launch(link)
        Robo.waitUntil(message = "the verified user") { SlSession.getRepositoryProvider().userRepository().userDetailsState.value?.isVerified == true }
        assertEquals("nora@example.com", SlSession.getRepositoryProvider().userRepository().userDetailsState.value?.email)
    }

    @Test
    fun alreadyRegisteredAddressOffersASignInLinkInstead() {
        val (activity, form) = openForm(R.id.signupButton)
        form.type(R.id.nameInput, "Anna")
        form.type(R.id.emailInput, "anna@example.com")
        AppStart.click(form.findViewById<CheckBox>(R.id.loginConfirmCheckbox)!!)
        AppStart.click(form.submit())
        // A registered address brings up the already-registered dialog instead of the sent state.
        assertEquals(activity.getString(R.string.sign_up_already_registered_title), latestDialogTitle())

        AppStart.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        Robo.waitUntil(message = "the e-mail-sent state") { form.findViewById<View>(R.id.loginHeaderEmailSent)!!.isShown }
        // After the positive button the stub must have mailed that address a sign-in mail, not a
        // sign-up mail.
        assertEquals("signin", JSONArray(backend.outbox("anna@example.com")).getJSONObject(0).getString("kind"))
    }

    @Test
    fun signInWithAnUnknownAddressSaysNoAccount() {
        val (activity, form) = openForm(R.id.loginButton)
        // The sign-in form has no name field; an unknown address brings up the not-found dialog
        // and leaves the address field on screen.
        assertFalse(form.findViewById<View>(R.id.nameInputLayout)!!.isShown)
        form.type(R.id.emailInput, "nobody@example.com")
        AppStart.click(form.submit())
        assertEquals(activity.getString(R.string.user_not_found_title), latestDialogTitle())
        assertTrue(form.findViewById<View>(R.id.emailInputLayout)!!.isShown)
    }
}
