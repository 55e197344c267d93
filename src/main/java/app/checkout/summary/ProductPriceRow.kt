/*
 * Renders one product line in the checkout summary: the product name on its own line, then a price
 * area below it. That area holds an optional previous price and sub-label, followed by the price
 * to pay, all end-aligned.
 */
package app.checkout.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

@Composable
fun ProductLine(
    name: String,
    priceToPay: String,
    previousPrice: String?,
    subLabel: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp)
    ) {
        Text(
            text = name,
            style = BannerTheme.typography.pExtraSmall
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // The weighted spacer is measured after the two fixed-fraction children and takes
            // whatever width they leave, which pushes them to the right edge.
            Spacer(modifier = Modifier.weight(weight = 1f))

            Row(
                modifier = Modifier.fillMaxWidth(fraction = .4f)
            ) {
                // A previous price equal to the price to pay would repeat the same amount, so it
                // shows only when the strings differ. For example, "5.00" and "4.00" shows both,
                // while "4.00" and "4.00" shows only the price to pay.
                if (previousPrice != null && previousPrice != priceToPay) {
                    Text(
                        text = previousPrice,
                        modifier = Modifier.weight(weight = 1f),
                        style = BannerTheme.typography.pExtraSmall,
                        textAlign = TextAlign.End
                    )
                }
                // With both texts present, each takes half of the inner row, and either one alone
                // fills it. With neither, the row stays empty but keeps its width.
                if (subLabel != null) {
                    Text(
                        text = subLabel,
                        modifier = Modifier.weight(weight = 1f),
                        color = BannerTheme.colors.textSecondary,
                        style = BannerTheme.typography.pExtraSmall,
                        textAlign = TextAlign.End
                    )
                }
            }

            Text(
                text = priceToPay,
                modifier = Modifier.fillMaxWidth(fraction = .4f),
                style = BannerTheme.typography.pExtraSmall,
                textAlign = TextAlign.End
            )
        }
    }
}
