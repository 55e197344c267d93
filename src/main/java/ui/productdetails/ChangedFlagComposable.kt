package ui.productdetails

import androidx.compose.runtime.Composer

class ChangedFlagComposable(
    val changed: Int,
) : (Composer, Int) -> Unit {
    // Recomposes with the force bit set
    override fun invoke(composer: Composer, flags: Int) {
        // Incoming flags are unused; the captured changed value is replayed instead.
        SwatchPreview(composer, changed or 1)
    }
}
