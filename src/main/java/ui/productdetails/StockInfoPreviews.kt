/*
 * Groups the empty column preview and the discount preview lambdas, so callers reach both through
 * one object.
 */
package ui.productdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@PublishedApi
internal object StockInfoPreviews {
    val previewListLambda: @Composable ColumnScope.() -> Unit = StockInfoPreviewBox

    val previewDiscountLambda: @Composable () -> Unit = StockInfoDiscountPreview
}
