/*
 * Holds composable lambdas for the checkout resolver: a close icon tinted with the theme's primary
 * text colour, the screen Content with a no-op action handler, and that same content wrapped in a
 * Surface.
 */
package app.checkout2

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.LocalSlColors
import com.hm.checkout.R

internal object CheckoutResolverComposables {

    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.sl_ic_close),
            contentDescription = stringResource(R.string.sl_general_close_action),
            tint = LocalSlColors.current.textPrimary
        )
    }

    val screenContent: @Composable () -> Unit = { Content(onViewAction = {}) }

    val surfaceContent: @Composable () -> Unit = { Surface(content = screenContent) }
}
