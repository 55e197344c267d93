/*
 * Checks the personal details form. The save button follows whether the form differs from the
 * loaded user, saves go out as PUT user, and switching student on first queries the student status
 * endpoint. Counts of backend calls show which requests each change triggers. The staff case shows
 * the transferable switch recreating the basket for a personal-shopper session.
 */
package app.profile

import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import app.config.SlSession
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppStart
import testing.Robo

/** Personal details: name and switches, saved with PUT user once something really changed. */
class ProfileDetailsTest : ProfileTestBase() {

    /**
     * The form fills in asynchronously, and the save-enabled checks compare against the loaded
     * values, so the name must be there first.
     */
    private fun openDetails(token: String) {
        openProfile(token, "SE0101")
        openFromMenu(string(R.string.sl_profileMenu_personalDetails_action), R.id.profileDetailsFragment)
        Robo.waitUntil(message = "the user's name") { name().text.isNotEmpty() }
    }

    private fun name() = screen().findViewById<EditText>(R.id.nameInput)!!
    private fun save() = screen().findViewById<Button>(R.id.saveButton)!!
    private fun student() = screen().findViewById<CompoundButton>(R.id.studentDiscountSwitch)!!
    /**
     * The repository's current user, which changes only after a successful save.
     */
    private fun user() = SlSession.getRepositoryProvider().userRepository().userDetailsState.value!!

    private fun saveAndWait() {
        AppStart.click(save())
        // A finished save shows as a disabled button with a hidden progress bar. The button is
        // enabled before the click, so the pair can't match too early.
        Robo.waitUntil(message = "the save") { !save().isEnabled && screen().findViewById<android.view.View>(R.id.progressBar)!!.visibility != android.view.View.VISIBLE }
    }

    @Test
    fun saveIsEnabledOnlyByARealChange() {
        openDetails("tok-anna")
        assertEquals("Anna Andersson", name().text.toString())
        assertFalse(save().isEnabled)
        // An empty name doesn't enable saving.
        name().setText("")
        assertFalse(save().isEnabled)
        name().setText("Anna Berg")
        assertTrue(save().isEnabled)
        // Going back to the loaded name disables saving again, because the form is compared with
        // the loaded user, not with the last edit.
        name().setText("Anna Andersson")
        assertFalse(save().isEnabled)
        student().isChecked = true
        assertTrue(save().isEnabled)
    }

    @Test
    fun savingANewNamePutsTheUser() {
        openDetails("tok-anna")
        name().setText("Anna Berg")
        saveAndWait()
        assertEquals("Anna Berg", user().name)
        assertTrue(backend.requestLog().contains("\"Name\": \"Anna Berg\""))
        // A name change alone makes no student status request.
        assertEquals(0, stubCalls("GET", "v1/student/studentstatus"))
    }

    @Test
    fun switchingToStudentNeedsAValidStatus() {
        // anna@example.com is no student address: INVALID, nothing is saved.
        openDetails("tok-anna")
        student().isChecked = true
        AppStart.click(save())
        assertEquals(string(R.string.sl_student_invalid_text), dialog().messageText())
        // After the INVALID answer, the switch is turned back off.
        assertFalse(student().isChecked)
        assertEquals(1, stubCalls("GET", "v1/student/studentstatus"))
        // The failed check stops the save: no PUT user is sent.
        assertEquals(0, stubCalls("PUT", "user"))
        assertFalse(user().isStudent)
    }

    @Test
    fun aValidStudentStatusIsSaved() {
        // Erik (erik@student.example): switching off needs no check, switching on is VALID.
        openDetails("tok-erik")
        assertTrue(student().isChecked)
        student().isChecked = false
        saveAndWait()
        assertFalse(user().isStudent)
        student().isChecked = true
        saveAndWait()
        assertTrue(user().isStudent)
        // One status request for two saves, because only switching on is checked.
        assertEquals(1, stubCalls("GET", "v1/student/studentstatus"))
        assertEquals(2, stubCalls("PUT", "user"))
    }

    @Test
    fun theTransferableSwitchRecreatesTheBasket() {
        openDetails("tok-staff")
        val transferable = screen().findViewById<CompoundButton>(R.id.velnoRoSwitch)!!
        // This user is shown the transferable switch.
        assertTrue(transferable.isShown)
        transferable.isChecked = true
        AppStart.click(save())
        // Waits on the session flag, because recreating the basket goes through the backend.
        Robo.waitUntil(message = "the personal-shopper session") { SlSession.isSessionActive }
        assertTrue(SlSession.getRepositoryProvider().basketRepository().basketFlow.value!!.isTransferable)
        // The old basket is deleted exactly once.
        assertEquals(1, stubCalls("DELETE", "v1/basket"))
    }
}
