/*
 * Sets underline and strike-through to exactly its two flags, so passing false turns off either
 * one the paint already had.
 */
package textspan

import android.text.TextPaint
import android.text.style.CharacterStyle

/** A span underlining and/or striking through text. */
class UnderlineStrikeSpan(private val underline: Boolean, private val strikeThrough: Boolean) :
    CharacterStyle() {

    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = underline
        paint.isStrikeThruText = strikeThrough
    }
}
