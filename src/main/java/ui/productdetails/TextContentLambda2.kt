/*
 * Wraps a text and its flags as a (Composer, Int) lambda that calls TextContent. It ignores the
 * Int argument and always sets bit 0 of the flags.
 */
package ui.productdetails

import androidx.compose.runtime.Composer

class TextContentLambda2(
    private val text: String,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int: Int,
    ) = TextContent(text, composer, flags or 0b0001)
}
