/*
 * Renders a modal sheet with a fixed title and a block of explanatory text, followed by bottom
 * spacing. The composable keeps no visibility state of its own. Closing only hands
 * AlneToInfoDismissed to the caller's callback, and AlneToInfoViewModel reacts to that event.
 */
package app.alneto

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sheet.ModalSheet
import theme.SlTheme as BannerTheme

@Composable
fun buyInStoreButton(postViewAction: (AlneToInfoEvent) -> Unit) {
    // Whatever the caller passes as postViewAction decides what closing actually does; an empty
    // lambda makes the close tap a no-op.
    ModalSheet(
        title = "Buy this item in store",
        onCloseClick = { postViewAction(AlneToInfoDismissed) },
        content = {
            Text(
                text = "Explain why there are three items in stock, but I can't add them to the bag. \nYou got two more rows to make your explanation crystal clear. ;)",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                style = BannerTheme.typography.pSmall
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    )
}

private val buyInStoreButtonContent: @Composable () -> Unit = {
    buyInStoreButton { }
}
