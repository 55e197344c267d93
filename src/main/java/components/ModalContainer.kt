package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The content of a bottom sheet, kept clear of the navigation bar. */
@Composable
fun ModalContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
        content()
    }
}
