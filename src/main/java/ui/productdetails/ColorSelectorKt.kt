/*
 * Renders a product color picker as a column: an optional label, then an area that switches on
 * ColorsState between five placeholder boxes, an error text or a scrolling swatch row, then an
 * optional color name. The swatch sizing is picked once from the selected swatch's type and passed
 * to both the placeholders and the list, so both loading and loaded states use the same
 * dimensions. Selection is not held here: the caller supplies selectedColor and is told about taps
 * through onColorSelected.
 */
package ui.productdetails

import app.ui.placeholder.withPlaceholder as placeholder
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.repository.ImageType
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.ProductColorSwatch
import productdetails.ColorsState
import theme.LocalSlColors
import theme.LocalSlTypography

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun ColorSelector(
    state: ColorsState,
    selectedColor: ProductColorSwatch? = null,
    showLabel: Boolean = true,
    showColorName: Boolean = true,
    showError: Boolean = true,
    selectable: Boolean = true,
    onColorSelected: (ProductColorSwatch) -> Unit = {},
) = Column(modifier = Modifier.fillMaxWidth()) {

    // Use smaller padding values when the color variants shown by the selector
    // are of type DESCRIPTIVE_STILL_LIFE
    val colorSwatchSizing = when {
        // A null selection falls to the else branch, giving 24x24dp circles with 8dp padding; only
        // a DESCRIPTIVE_STILL_LIFE selection gives 48x72dp rectangles with no divider height.
        selectedColor?.type == ImageType.DESCRIPTIVE_STILL_LIFE -> ColorSelectorData(
            colorIndicatorHeight = 72.dp,
            colorIndicatorWidth = 48.dp,
            padding = 4.dp,
            dividerHeight = 0.dp,
            spacing = 2.dp,
            dividerWidth = 48.dp,
            shape = RectangleShape
        )
        else -> ColorSelectorData(
            colorIndicatorHeight = 24.dp,
            colorIndicatorWidth = 24.dp,
            padding = 8.dp,
            dividerHeight = 6.dp,
            spacing = 2.dp,
            dividerWidth = 20.dp,
            shape = CircleShape
        )
    }

    if (showLabel) {
        Text(
            modifier = Modifier.padding(vertical = 8.dp, horizontal = 20.dp),
            text = stringResource(R.string.sl_productDetails_selectColor_label),
            color = LocalSlColors.current.textTertiary,
            style = LocalSlTypography.current.labelExtraSmall,
        )
    }

    // The whole ColorsState is the animation target, so each new state value fades in the matching
    // content through ContentTransitionSpec; any state other than Unavailable or Available renders
    // nothing here.
    AnimatedContent(
        targetState = state,
        transitionSpec = ContentTransitionSpec,
    ) { s ->
        when (s) {
            is ColorsState.Unavailable -> ColorSwatchPlaceholders(
                colorSelectorData = colorSwatchSizing
            )

            is ColorsState.Available -> {
                // An Available state with no colors shows the error text only when showError is
                // true; otherwise the area stays empty.
                if (s.colors.isEmpty()) {
                    if (showError) {
                        ColorSelectorError()
                    }
                } else {
                    ColorSelectorList(
                        swatches = s.colors,
                        swatch = selectedColor,
                        colorSelectorData = colorSwatchSizing,
                        selectable = selectable,
                        onSwatchSelected = onColorSelected
                    )
                }
            }

            else -> {}
        }
    }

    // Only show color name if we have it and the swatch list is not known to be empty
    val colorName = selectedColor?.colorName
    // The name is shown while the state is Unavailable or has at least one color, and is hidden
    // for an empty Available list even if a selected swatch with a name is passed in.
    if (showColorName && !colorName.isNullOrEmpty() && !(state is ColorsState.Available && state.colors.isEmpty())) {
        // While the state is Unavailable, the name is drawn with the placeholder modifier set to
        // visible.
        Text(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .placeholder(visible = state is ColorsState.Unavailable)
                .align(Alignment.CenterHorizontally),
            text = colorName,
            color = LocalSlColors.current.textPrimary,
            style = LocalSlTypography.current.pExtraSmall,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun ColorSelectorList(
    swatches: List<ProductColorSwatch>,
    swatch: ProductColorSwatch?,
    colorSelectorData: ColorSelectorData,
    selectable: Boolean,
    onSwatchSelected: (ProductColorSwatch) -> Unit
) {
    // The list state is remembered here so that the scroll effect below and the LazyRow share the
    // same scroll position.
    val scrollState = rememberLazyListState()

    // Keyed only on swatches, so changing just the selected swatch does not scroll; when the list
    // changes, ScrollToSelectedSwatch matches by articleNo and scrolls to index 0 if nothing
    // matches.
    LaunchedEffect(swatches) {
        scrollState.ScrollToSelectedSwatch(
            swatches,
            swatch
        )
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        state = scrollState,
        horizontalArrangement = Arrangement.Center
    ) {
        // Every item receives the same selected swatch and selectable flag, and each item compares
        // itself against that selection.
        items(swatches) { item ->
            ColorSwatchItem(
                swatch = item,
                selectedSwatch = swatch,
                selectable = selectable,
                colorSelectorData = colorSelectorData,
                onSwatchSelected = onSwatchSelected
            )
        }
    }
}

@Composable
internal fun ColorSwatchPlaceholders(
    colorSelectorData: ColorSelectorData
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Five boxes are always drawn, whatever the eventual number of colors. Each box has the
        // sizing padding plus extra bottom space of dividerHeight + spacing; for circles that is
        // 8dp all round plus 6 + 2 = 8dp more below a 24dp box.
        repeat(5) { _ ->
            Box(
                modifier = Modifier
                    .padding(colorSelectorData.padding)
                    .padding(bottom = colorSelectorData.dividerHeight + colorSelectorData.spacing)
                    .size(
                        height = colorSelectorData.colorIndicatorHeight,
                        width = colorSelectorData.colorIndicatorWidth
                    )
                    .clip(colorSelectorData.shape)
                    .placeholder(visible = true)
            )
        }
    }
}

@Composable
internal fun ColorSelectorError() {
    // The error text fills the width and is centered.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 8.dp),
        text = stringResource(R.string.sl_productDetails_selectColor_error_label),
        color = LocalSlColors.current.textSecondary,
        style = LocalSlTypography.current.pExtraSmall,
        textAlign = TextAlign.Center,
    )
}
