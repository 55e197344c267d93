package app.deeplink

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * [android.text.style.ClickableSpan] implementation that passes [onClickAction] to [onClick] and allows
 * to change underlining of the text
 *
 * @property onClickAction Function to invoke in [onClick].
 * @property underlined Boolean that allows to change underlining of the text.
 *
 * @constructor Creates an instance of [UnderlineClickableSpan] class.
 *
 */
class UnderlineClickableSpan(
    private val onClickAction: () -> Unit,
    private val underlined: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the link colour and default underline, so underlining must be set
        // after it.
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
    }
}
