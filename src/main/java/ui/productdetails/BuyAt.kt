/*
 * Shows an outlined "buy at" button for a product's online URL, or nothing at all for resale
 * items. BuyAtProduct reads the URL and resale flag from a Product and passes them to
 * BuyAtSection. BuyAtSection derives the button label from the URL's host and disables the button
 * when there is no URL.
 */
package ui.productdetails

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.Product
import app.ui.buttons.ButtonState
import app.ui.buttons.SecondaryOutlinedButton

@Composable
fun BuyAtSection(
    url: String?,
    isResaleItem: Boolean,
    onClick: () -> Unit = EmptyAction,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        if (!isResaleItem) {
            // The button is disabled only for a null or empty url, so a non-empty url with no
            // parsable host stays clickable even though it gets the disabled label.
            val state = if (url.isNullOrEmpty()) ButtonState.Disabled else ButtonState.Enabled
            val url = url
            val host = if (url != null) Uri.parse(url).host?.replace("www.", "")
                ?.replace("www2.", "") else null

            // The host is the format argument of the enabled label, so an empty host falls back to
            // the disabled text.
            val text = if (url.isNullOrEmpty() || host.isNullOrEmpty()) {
                stringResource(id = R.string.sl_productDetails_buyAtDisabled_action)
            } else {
                stringResource(id = R.string.sl_productDetails_buyAt_action, host)
            }
            SecondaryOutlinedButton(
                onClick = onClick,
                text = text,
                state = state,
                icon = painterResource(id = R.drawable.sl_ic_arrow_right)
            )
        }
    }
}

@Composable
fun BuyAtProduct(
    product: Product,
    onClick: () -> Unit = NoopAction,
    modifier: Modifier = Modifier
) {
    BuyAtSection(
        url = product.onlineUrl,
        isResaleItem = product.isResaleItem,
        onClick = onClick,
        modifier = modifier
    )
}
