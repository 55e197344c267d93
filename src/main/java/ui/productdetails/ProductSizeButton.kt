/*
 * Draws one size as a clickable rounded label whose colours come from two flags. Selected inverts
 * the colours: text-primary fill and border with surface-primary text. Unselected shows a divider
 * border on the surface colour. Disabled only greys the text and stops clicks.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dralavia.sdk.internal.repository.ProductSize
import theme.LocalSlColors
import theme.LocalSlTypography

/** One size of the size selector; the selected size is drawn filled. */
@Composable
internal fun ProductSizeButton(
    size: ProductSize,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // Read once, so every colour below comes from the same palette.
    val colors = LocalSlColors.current
    // One shape serves clip, border and background, so all three share the same corners; clip
    // comes before clickable, so the click ripple stays inside them.
    val shape = RoundedCornerShape(4.dp)
    // Padding comes last, so the 48 dp minimum width, the border and the click area all include
    // the 12/10 dp inner padding. A null size name shows as empty text. Selection is checked
    // before enabled, so a selected but disabled size still draws selected colours.
    Text(
        text = size.sizeName.orEmpty(),
        modifier = Modifier
            .defaultMinSize(minWidth = 48.dp)
            .clip(shape)
            .border(1.dp, if (isSelected) colors.textPrimary else colors.dividerPrimary, shape)
            .background(if (isSelected) colors.textPrimary else colors.surfacePrimary)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        color = if (isSelected) colors.surfacePrimary else if (isEnabled) colors.textPrimary else colors.textDisabled,
        style = LocalSlTypography.current.label,
        textAlign = TextAlign.Center,
    )
}
