/*
 * Renders the checkout totals block: a divider, optional subtotal, estimated tax and carryout bag
 * charge rows, then a second divider and the total, which is always shown. Every line is drawn by
 * SummaryRow, which splits the width between a start-aligned label and an end-aligned value. A
 * null amount drops its row, so callers choose which lines appear by passing null.
 */
package app.checkout.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R
import theme.SlTheme as BannerTheme

/**
 * Amounts arrive as display strings. Only subtotal and total go through format(), while tax and
 * bag charge are shown exactly as given.
 */
@Composable
fun OrderTotals(
    subtotal: String?,
    estimatedTax: String?,
    carryoutBagCharge: String?,
    total: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp)
    ) {
        Divider(
            color = BannerTheme.colors.textPrimary,
            thickness = 1.dp
        )
        Spacer(modifier = Modifier.height(height = 7.dp))
        subtotal?.let {
            SummaryRow(
                label = stringResource(R.string.sl_checkoutOrderDetails_netTotal_label),
                value = it.format()
            )
            // This extra gap follows only the subtotal, so the tax and bag charge rows sit
            // directly against each other.
            Spacer(modifier = Modifier.height(height = 8.dp))
        }
        estimatedTax?.let {
            SummaryRow(
                label = stringResource(R.string.sl_checkoutOrderDetails_estimatedSalesTax_label),
                value = it
            )
        }
        carryoutBagCharge?.let {
            SummaryRow(
                label = stringResource(R.string.sl_checkoutOrderDetails_carryoutBagCharge_label),
                value = it
            )
        }

        Spacer(modifier = Modifier.height(height = 12.dp))
        Divider(
            color = BannerTheme.colors.textPrimary,
            thickness = 1.dp
        )
        Spacer(modifier = Modifier.height(height = 7.dp))
        // The total uses the pSmall style instead of SummaryRow's default pExtraSmall.
        SummaryRow(
            style = BannerTheme.typography.pSmall,
            label = stringResource(R.string.sl_checkoutOrderDetails_total_label),
            value = total.format()
        )
    }
}

@Composable
fun SummaryRow(
    label: String,
    value: String,
    style: TextStyle = BannerTheme.typography.pExtraSmall
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Label and value both take weight 1f, so each gets half the row width and long text wraps
        // within its own half instead of crowding the other.
        Text(
            text = label,
            modifier = Modifier.weight(weight = 1f),
            style = style,
            textAlign = TextAlign.Start
        )
        Text(
            text = value,
            modifier = Modifier.weight(weight = 1f),
            style = style,
            textAlign = TextAlign.End
        )
    }
}
