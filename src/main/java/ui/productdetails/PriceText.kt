/*
 * Shows a discount fraction as a colored badge, such as "-30%" for 0.3. Both colors come from the
 * theme's discount label, and the text uses the productPriceLarge style.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt
import theme.LocalLabels
import theme.LocalSlTypography as LocalTypography

@Composable
fun PriceText(price: Double) {
    val labels = LocalLabels.current
    // Zero, negative and NaN values draw nothing, since NaN fails this comparison.
    if (price > 0) {
        val typography = LocalTypography.current
        Box(
            modifier = Modifier
                .background(Color(labels.discount.backgroundColorCompose.toULong()))
                .padding(horizontal = 6.dp, vertical = 4.dp)
        ) {
            // Rounding is half-up, so 0.125 becomes 12.5 and then the text "-13%".
            Text(
                text = price.formatPrice(),
                color = Color(labels.discount.textColorCompose.toULong()),
                style = typography.productPriceLarge
            )
        }
    }
}

/** A discount fraction as a badge text, e.g. 0.3 gives "-30%". */
internal fun Double.formatPrice(): String = "-${(this * 100).roundToInt()}%"
