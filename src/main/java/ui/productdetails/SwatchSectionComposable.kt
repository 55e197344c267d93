package ui.productdetails

import androidx.compose.runtime.Composer

class SwatchSectionComposable(
    val selectionState: ColorSelectorData?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    // Recomposes the swatch section with the force bit set
    override fun invoke(composer: Composer, flags: Int) {
        // Incoming flags are unused; the captured changed value is replayed instead.
        SwatchSection(selectionState, composer, changed or 1)
    }
}
