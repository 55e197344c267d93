/*
 * Holds composable samples and lambdas for checkout widgets: a two-state card icon, an empty
 * content slot, and three QuantityStepper setups. The lambdas are stored as values, so
 * QuantityStepper and its preview can pass them straight into Crossfade or a Surface content slot.
 */
package app.checkout.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.hm.checkout.R

object CardIconSamples {
    /**
     * Matches Crossfade's content signature, so it receives the target state and draws the icon
     * for that state.
     */
    internal val cardIconLambda: @Composable (Boolean) -> Unit = { selected ->
        CardIconSample.Content(selected)
    }

    internal object CardIconSample {
        @Composable
        fun Content(selected: Boolean) {
            // Only the drawable differs between the two states; both icons are tinted blue and
            // have no content description.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.sl_coffee_card_icon_selected),
                    contentDescription = null,
                    tint = Color.Blue
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.sl_coffee_card_icon),
                    contentDescription = null,
                    tint = Color.Blue
                )
            }
        }
    }

    internal val emptyContentLambda: @Composable () -> Unit = {
        EmptyContentSample.Content()
    }

    internal object EmptyContentSample {
        @Composable
        fun Content() {
        }
    }

    internal object QuantityStepperSample {

        @Composable
        fun Content() {
            // Passes 49F, which lies inside the 48–59 dp clamp and so stays 49.dp.
            QuantityStepper(1, true, 49F)
        }
    }

    internal object QuantityStepperAltSample {

        @Composable
        fun Content() {
            QuantityStepper(2, false, 49F)
        }
    }

    internal object QuantityStepperPlaceholderSample {

        @Composable
        fun Content() {
            QuantityStepperPreview()
        }
    }
}
