/*
 * Binds an HTML description to a TextView: it collapses runs of line breaks, merges paragraph tags
 * followed by a break, parses in legacy mode, trims trailing whitespace and enables tappable
 * links.
 */
package ui.productdetails

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.hm.checkout.R
import java.util.regex.Pattern

internal class HtmlDescriptionBinder(
    @JvmField
    val description: String
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.setTextAppearance(R.style.SL_TextStyle_pSmall)
        // For example, "a<br/> <br />b" becomes "a<br>b".
        val flatDescription = Pattern.compile("(<br ?/?> *)+").matcher(description)
            .replaceAll("<br>")
            .let {
                Pattern.compile("</?p><br>").matcher(it)
                    .replaceAll("<p>")
            }
        Html.fromHtml(flatDescription, Html.FROM_HTML_MODE_LEGACY).let { spannable ->
            textView.run {
                setLinksClickable(true)
                movementMethod = LinkMovementMethod.getInstance()
                text = spannable.trimEnd()
            }
        }
    }
}
