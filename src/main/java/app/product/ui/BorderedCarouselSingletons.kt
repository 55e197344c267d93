/*
 * Holds composable content as stored lambdas, a close icon tinted with the theme's primary text
 * color and a store welcome dialog, so each lambda is created only once.
 */
package app.product.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R
import theme.SlTheme as BannerTheme

internal object BorderedCarouselSingletons {
    val closeButtonLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.sl_ic_close),
            contentDescription = stringResource(R.string.sl_general_close_action),
            tint = BannerTheme.LocalSlColors.current.textPrimary
        )
    }
    
    /**
     * Uses fixed sample address text and a no-op barcode handler.
     */
    val addressTextLambda: @Composable () -> Unit = {
        StoreWelcomeDialog(text = "Example Street 12", onClickBarcode = {})
    }
}
