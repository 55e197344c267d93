package ui.productdetails

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Shows the discount preview on a surface.
private val StockInfoTextPreview: @Composable () -> Unit = {
    Surface(content = StockInfoPreviews.previewDiscountLambda)
}
