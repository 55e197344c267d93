/*
 * Holds two private composable lambdas that wire ModalSheet to a fixed title, a close action that
 * does nothing, and a padded text body.
 */
package app.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SheetSamples {

    private val contentSlot: @Composable () -> Unit = {
        Text("Content here..", modifier = Modifier.fillMaxWidth().padding(20.dp))
    }

    /**
     * The empty onCloseClick means tapping close in this sample has no effect.
     */
    private val titleSlot: @Composable () -> Unit = {
        ModalSheet("Bottom Sheet Title", onCloseClick = {}, content = contentSlot)
    }
}
