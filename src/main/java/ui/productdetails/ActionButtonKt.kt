/*
 * Draws a full-width padded column with a secondary button whose label is chosen from the
 * add-to-bag mode. When the dialog list has entries, a wrapping row of small text items appears
 * below the button. The caller owns both the click handling and the button state, and this
 * composable only passes them on.
 */
package ui.productdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.hm.checkout.R
import productdetails.AddToBagMode
import theme.SlTheme as BannerTheme
import app.ui.buttons.ButtonState
import app.ui.buttons.SecondaryButton

/** Displays an [showActionButton] */
@Suppress("TYPE_ALIAS")
@Composable
internal fun showActionButton(
    buttonMode: AddToBagMode,
    buttonState: ButtonState = ButtonState.Enabled,
    onClick: () -> Unit,
    dialog: List<String> = emptyList(),
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        // The when must cover every AddToBagMode value because it is used as an expression, so a
        // new mode value stops compilation here until it has a label.
        val text = when (buttonMode) {
            AddToBagMode.AddToBag -> stringResource(R.string.sl_productDetails_addToBag_action)
            AddToBagMode.AddedToBag -> stringResource(R.string.sl_productDetails_addedToBag_action)
        }

        // The button is disabled or styled only through buttonState, which defaults to Enabled.
        SecondaryButton(
            text = text,
            onClick = onClick,
            state = buttonState,
        )

        // With an empty dialog list, which is the default, neither the spacer nor the row is
        // emitted, so the column ends right after the button.
        if (dialog.isNotEmpty()) {
            Spacer(modifier = Modifier.height(20.dp))
            // Items that overflow the width wrap onto new lines. Each line is spread evenly, with
            // 12dp between items and 4dp between lines.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
                mainAxisSpacing = 12.dp,
                crossAxisSpacing = 4.dp,
            ) {
                // Each string gets one Text, in list order, so duplicate strings are shown twice.
                for (item in dialog) {
                    Text(
                        text = item,
                        style = BannerTheme.typography.pXSmall,
                    )
                }
            }
        }
    }
}
