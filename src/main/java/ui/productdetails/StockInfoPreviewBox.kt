package ui.productdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty column content.
internal val StockInfoPreviewBox: @Composable ColumnScope.() -> Unit = {}
