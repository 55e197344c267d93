/*
 * Tests the student-discount row that ends the basket list. studentRow waits until the adapter's
 * last item is the student item, lays the list out so that row has a view holder, and returns its
 * text view; tapLink finds the one StudentLinkSpan in that text, clicks it directly and runs the
 * main looper. One test has a non-student activate a 10% discount; the other checks that the
 * tok-anna user gets a dialog and the basket stays unchanged.
 */
package basket

import android.text.Spanned
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.basket.BasketAdapter
import app.basket.StudentLinkSpan
import com.dralavia.sdk.internal.ui.basket.BasketFragment
import com.hm.checkout.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import testing.Robo

class StudentDiscountTest : BasketTestBase() {

    private fun studentRow(fragment: BasketFragment): TextView {
        val list = fragment.binding.basketItems
        // Waits on the adapter's items rather than on views, because the row exists in the data
        // before anything is laid out.
        Robo.waitUntil(message = "the student row") { (list.adapter as? BasketAdapter)?.items?.lastOrNull() is BasketAdapter.ListItem.StudentListItem }
        // Nothing lays the list out on its own here; a 480 by 4000 layout is tall enough that the
        // last row gets a view holder, otherwise findViewHolderForAdapterPosition would return
        // null.
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        return list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById(R.id.basketItemStudent)!!
    }

    private fun tapLink(row: TextView) {
        val text = row.text as Spanned
        // single() fails the test if the text carries no link span or more than one; the span is
        // clicked without any touch event.
        text.getSpans(0, text.length, StudentLinkSpan::class.java).single().onClick(row)
        Robo.idle()
    }

    /** A verified user with a student e-mail activates the discount from the basket; the basket then carries it. */
    @Test
    fun studentActivatesTheDiscount() {
        seed("tok-erik", "SE0101", DRESS)
        // The user is made a non-student first, then the basket is refetched with forceRefresh so
        // the cached basket reflects that.
        runBlocking { // Erik starts as a non-student: the basket the tab shows carries no student discount
            repositories.userRepository().updateUser(isStudent = false)
            repositories.basketRepository().fetchActiveBasket(forceRefresh = true)
        }
        val fragment = openBasket()
        assertEquals("Student? Activate your student discount.", studentRow(fragment).text.toString())

        tapLink(studentRow(fragment))
        // The row's text changes only once the activation round trip has finished, so the test
        // waits for it.
        Robo.waitUntil(message = "the active discount") { studentRow(fragment).text.toString() == "Student discount 10% applied" }
        // A delta of 0.0 demands exactly 10.0.
        assertEquals(10.0, repositories.basketRepository().basketFlow.value!!.studentDiscount!!, 0.0)
    }

    /** A status other than VALID shows the student-discount dialog and changes nothing. */
    @Test
    fun nonStudentGetsTheDialog() {
        seed("tok-anna", "SE0101", DRESS)
        val fragment = openBasket()
        tapLink(studentRow(fragment))
        Robo.waitUntil(message = "the dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The dialog alone must not touch the basket: its discount stays null.
        assertEquals(null, repositories.basketRepository().basketFlow.value!!.studentDiscount)
        assertEquals("Student? Activate your student discount.", studentRow(fragment).text.toString())
    }
}
