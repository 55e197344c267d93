package common

import android.content.res.Resources
import com.hm.checkout.R

/** "3 items" (plural resource); with [withParens] " (3 items)", for appending after a title. */
fun formatItemCount(resources: Resources, count: Int, withParens: Boolean): String {
    val text = resources.getQuantityString(R.plurals.sl_general_itemCount_text, count, count)
    return if (withParens) " ($text)" else text
}
