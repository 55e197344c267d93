/*
 * A clickable text span that runs a callback on tap and keeps the default link styling, except for
 * the underline.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class NoUnderlineClickableSpan(private val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the standard link drawing, and only the underline is then turned
        // off.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
