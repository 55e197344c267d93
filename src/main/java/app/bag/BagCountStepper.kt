/*
 * Stateless stepper: it shows the count it is given and reports count − 1 or count + 1 through the
 * callback. The shown number changes only when the caller passes the new count back in. A false
 * enabled turns off both buttons at once.
 */
package app.bag

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import theme.LocalSlTypography

/** Minus, the count, plus: each tap hands the new count to [onCountChanged]; it never goes below 0. */
@Composable
fun BagCountStepper(
    enabled: Boolean,
    count: Int,
    onCountChanged: (Int) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Minus is also off at 0, so no tap can report −1; from 1 a tap reports 0.
        IconButton(onClick = { onCountChanged(count - 1) }, enabled = enabled && count > 0) {
            Icon(painterResource(R.drawable.sl_ic_minus_medium), stringResource(R.string.sl_basket_bagCountDecrease_action))
        }
        Text(text = count.toString(), style = LocalSlTypography.current.label, modifier = Modifier.padding(horizontal = 4.dp))
        // Plus has no upper limit here; any cap is up to the caller.
        IconButton(onClick = { onCountChanged(count + 1) }, enabled = enabled) {
            Icon(painterResource(R.drawable.sl_ic_plus_medium), stringResource(R.string.sl_basket_bagCountIncrease_action))
        }
    }
}
