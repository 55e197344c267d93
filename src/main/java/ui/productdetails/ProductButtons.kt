/*
 * Renders the add-to-bag action as a secondary button whose label depends on the bag mode, and an
 * elevated, padded surface that hosts that button inside a column. bagButtonSurface passes its
 * mode, state and click handler straight through to addToBagButton, so both share one label
 * mapping, and the button state defaults to enabled.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.ButtonState
import app.ui.buttons.SecondaryButton
import com.hm.checkout.R
import productdetails.AddToBagMode
import theme.LocalSlColors

@Composable
fun addToBagButton(
    buttonMode: AddToBagMode,
    buttonState: ButtonState = ButtonState.Enabled,
    onClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The when is used as a value, so it must cover every AddToBagMode case; adding a mode
        // will not compile until it gets a label here.
        val buttonText = when (buttonMode) {
            AddToBagMode.AddToBag -> stringResource(R.string.sl_productDetails_addToBag_action)
            AddToBagMode.AddedToBag -> stringResource(R.string.sl_productDetails_addedToBag_action)
        }
        SecondaryButton(
            onClick = onClick,
            text = buttonText,
            state = buttonState
        )
    }
}

/**
 * This is declared on ColumnScope because Modifier.align(Alignment.CenterHorizontally) is only
 * available inside a column.
 */
@Composable
fun ColumnScope.bagButtonSurface(
    buttonMode: AddToBagMode,
    buttonState: ButtonState = ButtonState.Enabled,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        elevation = 8.dp
    ) {
        // The background is read from the current theme colours, and the padding gives the button
        // 20dp of space at the sides and 12dp above and below.
        Box(
            modifier = Modifier
                .background(LocalSlColors.current.surfacePrimary)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            addToBagButton(buttonMode, buttonState) { onClick() }
        }
    }
}
