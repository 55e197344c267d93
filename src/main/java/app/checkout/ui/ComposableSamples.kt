/*
 * Provides sample composables for checkout: a themed close icon and CoffeeCardContent shown in
 * card, loading and unavailable states. Each CoffeeCardContent sample is wired to a no-op handler,
 * so any event it posts is dropped.
 */
package app.checkout.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R
import theme.SlTheme as BannerTheme

internal object ComposableSamples {
    internal val closeIconLambda: @Composable () -> Unit = {
        CloseIconSample.Content()
    }

    internal object CloseIconSample {
        @Composable
        fun Content() {
            // Unlike the card icons, this icon has a content description taken from a string
            // resource, so accessibility services can announce it.
            Icon(
                painterResource(R.drawable.sl_ic_close),
                contentDescription = stringResource(R.string.sl_general_close_action),
                tint = BannerTheme.colors.textPrimary
            )
        }
    }

    internal object PlaceholderSample {
        @Composable
        fun Content() {
            // Card state sample; events it posts go to OnItemSelectedNoOp and are ignored.
            CoffeeCardContent(
                state = CoffeeCardState.Card(2, 5, false, "placeholder"),
                postViewAction = OnItemSelectedNoOp
            )
        }
    }

    internal object ImageSample {
        @Composable
        fun Content() {
            CoffeeCardContent(state = CoffeeCardState.Loading, postViewAction = OnDismissNoOp)
        }
    }

    internal object IconSample {
        @Composable
        fun Content() {
            CoffeeCardContent(state = CoffeeCardState.Unavailable, postViewAction = OnActionNoOp)
        }
    }
}
