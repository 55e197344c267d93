package ui.productdetails

import androidx.compose.runtime.Composer

class TitleTextComposable(
    val title: String,
    val changed: Int,
) : (Composer, Int) -> Unit {
    // Recomposes the title with the force bit set
    override fun invoke(composer: Composer, flags: Int) {
        val title = title
        // Incoming flags are unused; the captured changed value is replayed instead.
        androidx.activity.p_2.d(changed or 1, composer, title)
    }
}
