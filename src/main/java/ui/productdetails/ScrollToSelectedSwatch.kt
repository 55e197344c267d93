package ui.productdetails

import androidx.compose.foundation.lazy.LazyListState
import com.dralavia.sdk.internal.repository.ProductColorSwatch

// Scroll color swatch list so that the selected swatch is positioned in the first item location,
// or to the start when no swatch matches the selection
internal suspend fun LazyListState.ScrollToSelectedSwatch(
    swatches: List<ProductColorSwatch>,
    swatch: ProductColorSwatch?
) {
    // If several swatches share the selected articleNo, the first one is used.
    val index = swatches.indexOfFirst { it.articleNo == swatch?.articleNo }
    this.animateScrollToItem(if (index != -1) index else 0)
}
