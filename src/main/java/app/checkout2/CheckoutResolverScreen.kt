/*
 * Lays out the checkout resolver as a full-width column with a close icon aligned to the end, then
 * two enabled secondary buttons for guest checkout and login. Each control only reports a view
 * action through onViewAction, so navigation and analytics stay with the caller.
 */
package app.checkout2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.ButtonState
import app.ui.buttons.SecondaryButton
import com.hm.checkout.R

@Composable
fun Content(onViewAction: (CheckoutResolverViewAction) -> Unit) {
    // The 48dp bottom padding leaves space below the last button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here: clip comes before padding, so the rounded clip covers the
        // padded area, and align(Alignment.End) moves only this button to the column's end edge.
        IconButton(
            onClick = { onViewAction(CloseClick) },
            modifier = Modifier
                .clip(RoundedCornerShape(25))
                .padding(top = 10.dp, end = 16.dp)
                .align(Alignment.End),
            content = CheckoutResolverComposables.closeIconContent
        )

        // Fixed 20dp and 24dp gaps separate the close icon and the two buttons.
        Spacer(modifier = Modifier.height(20.dp))

        SecondaryButton(
            onClick = { onViewAction(GuestCheckoutClick) },
            text = stringResource(R.string.sl_basket_guestCheckout_action),
            modifier = Modifier.padding(horizontal = 20.dp),
            state = ButtonState.Enabled
        )

        Spacer(modifier = Modifier.height(24.dp))

        SecondaryButton(
            onClick = { onViewAction(LoginClick) },
            text = stringResource(R.string.sl_basket_login_action),
            modifier = Modifier.padding(horizontal = 20.dp),
            state = ButtonState.Enabled
        )
    }
}
