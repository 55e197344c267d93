/*
 * Holds two reusable composable lambdas. One is a close icon tinted with the theme's primary text
 * color. The other renders ProductToasterContent inside a Surface, using a fixed view state.
 */
package app.toaster

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.basket3.Price
import com.hm.checkout.R
import theme.SlTheme as BannerTheme
import java.math.BigDecimal

object ToasterComposables {
    /**
     * The content description comes from a string resource, so accessibility services read a
     * localized label.
     */
    val closeAction: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(R.drawable.sl_ic_close),
            stringResource(R.string.sl_general_close_action),
            tint = BannerTheme.LocalSlColors.current.textPrimary
        )
    }

    val dividerContent = @Composable {
        // Sample toaster content shown inside a surface.
        Surface {
            // The discount price is set below the original (23 versus 47 SEK), and the trailing
            // lambda is an empty no-op.
            ProductToasterContent(
                ProductToasterViewState(
                    name = "Boobilicous socks",
                    color = "White Light",
                    size = "42",
                    originalPrice = Price(BigDecimal(47), "SEK"),
                    discountPrice = Price(BigDecimal(23), "SEK")
                ),
                {}
            )
        }
    }
}
