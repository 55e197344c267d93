/*
 * Makes the student action text tappable. Taps go to the adapter's listener.onStudentLinkClick,
 * and the link keeps the default link drawing but has no underline.
 */
package app.basket

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class StudentLinkSpan(
    private val adapter: BasketAdapter,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        adapter.listener.onStudentLinkClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
