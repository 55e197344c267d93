/*
 * Draws one swatch as a column of three parts: the clipped swatch image, a spacer and a selection
 * bar. All sizes and the shape come from ColorSelectorData, all colours from LocalSlColors, and a
 * tap hands the swatch back through onSwatchSelected.
 */
package ui.productdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.dralavia.sdk.internal.repository.ProductColorSwatch
import theme.LocalSlColors

/**
 * One colour swatch of the colour selector: the swatch image in the selector's shape, with the
 * selection bar under the selected one. A tap selects it when the selector is selectable.
 */
@Composable
internal fun ColorSwatchItem(
    swatch: ProductColorSwatch,
    selectedSwatch: ProductColorSwatch?,
    selectable: Boolean,
    colorSelectorData: ColorSelectorData,
    onSwatchSelected: (ProductColorSwatch) -> Unit,
) {
    // Swatches are matched by articleNo, not by instance, so a fresh copy of the selected swatch
    // still shows as selected.
    val isSelected = swatch.articleNo == selectedSwatch?.articleNo
    // Padding comes before clickable, so the horizontal padding stays outside the touch area. With
    // selectable false the column ignores taps and onSwatchSelected is never called.
    Column(
        modifier = Modifier
            .padding(horizontal = colorSelectorData.padding)
            .clickable(enabled = selectable) { onSwatchSelected(swatch) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping before the background keeps the surfaceSecondary fill inside the shape. The
        // fill shows behind the image until it loads, or wherever it fails to load.
        Box(
            Modifier
                .size(width = colorSelectorData.colorIndicatorWidth, height = colorSelectorData.colorIndicatorHeight)
                .clip(colorSelectorData.shape)
                .background(LocalSlColors.current.surfaceSecondary)
        ) {
            Image(
                painter = rememberAsyncImagePainter(model = swatch.imageUrl),
                contentDescription = swatch.colorName,
                contentScale = ContentScale.Crop,
            )
        }
        Spacer(Modifier.height(colorSelectorData.spacing))
        // The bar is drawn for every swatch, in surfacePrimary when unselected, so all swatches
        // keep the same height and only the bar's colour changes.
        Box(
            Modifier
                .width(colorSelectorData.dividerWidth)
                .height(colorSelectorData.dividerHeight)
                .background(if (isSelected) LocalSlColors.current.selectedIndicator else LocalSlColors.current.surfacePrimary)
        )
    }
}
