package extensions

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

/** Makes [part] (found in [fullText]) clickable; nothing happens when [part] is not in the text. */
fun Spannable.setClickableSpan(fullText: String, part: String, onClick: () -> Unit) =
    setSpanOver(fullText, part, object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    })

/** Underlines [part] (found in [fullText]). */
fun Spannable.setUnderlineSpan(fullText: String, part: String) = setSpanOver(fullText, part, UnderlineSpan())

/** Draws [part] (found in [fullText]) in [color]. */
fun Spannable.setColorSpan(fullText: String, part: String, color: Int) =
    setSpanOver(fullText, part, ForegroundColorSpan(color))

/** Object form of [setClickableSpan] over the whole of [part]. */
object LinkSpanHelper {
    fun applyLinkSpan(spannable: Spannable, text: CharSequence, part: String, onClick: () -> Unit = {}) =
        spannable.setClickableSpan(text.toString(), part, onClick)
}

private fun Spannable.setSpanOver(fullText: String, part: String, span: Any) {
    val start = fullText.indexOf(part)
    if (start < 0 || part.isEmpty()) return
    setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
