/*
 * Shared composable lambdas for the success screen. viewItemsButtonContent is the underlined label
 * that PaymentSuccessContent places in its View items TextButton. The other two render
 * PaymentSuccessContent with fixed sample state, first on its own and then inside a Surface.
 */
package app.checkout.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.basket3.Price
import theme.SlTheme as BannerTheme
import com.hm.checkout.R
import java.math.BigDecimal

internal object SuccessComposables {

    /**
     * The RowScope receiver matches the content slot of TextButton. The underline is added by
     * copying the pExtraSmall style, which leaves the theme style itself unchanged.
     */
    val viewItemsButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sl_checkoutSuccess_viewItems_action),
            color = BannerTheme.colors.current.brandSecondary,
            textAlign = TextAlign.Center,
            style = BannerTheme.typography.current.pExtraSmall.copy(textDecoration = TextDecoration.Underline)
        )
    }

    /**
     * Draws the screen with fixed sample values and a no-op callback, so taps on Done or View
     * items have no effect. Any field not given here falls back to the PaymentSuccessState
     * defaults.
     */
    val dividerColor: @Composable () -> Unit = {
        PaymentSuccessContent(
            viewState = PaymentSuccessState(
                successImage = R.drawable.ic_placeholder_image,
                userEmail = "foo@bar.com",
                basketPrice = Price(
                    amount = BigDecimal.valueOf(250),
                    currency = "SEK"
                ),
                dateOfPurchase = "November 15, 2022, 15:53",
                newsletterUrl = "newsletterUrl",
            ),
            postViewAction = {}
        )
    }

    /**
     * Wraps the same sample in a Surface, which supplies Surface's background and content colour
     * behind it.
     */
    val dividerColor1: @Composable () -> Unit = {
        Surface(content = dividerColor)
    }

}
