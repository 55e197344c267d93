package ui.productdetails

import androidx.compose.runtime.Composer

/** Restarts [showText] for the given text when its scope is recomposed. */
internal class TextContentLambda(val text: String, val absent: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, dirty: Int) {
        // Passes absent with its lowest bit set; dirty is not used.
        showText(text, composer, absent or 1)
    }
}
