/*
 * Builds a lazy-list item lambda that draws one placeholder-styled QuantityStepper for each item
 * position.
 */
package app.checkout.ui

import app.ui.placeholder.withPlaceholder
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item content for placeholder stamps; items below [index] are drawn filled.
 */
class IndexedItemContent(private val index: Int) {
  /**
   * With index 3, items 0 to 2 are enabled and later items are disabled, and every item has a
   * fixed size of 59.
   */
  val content: @Composable LazyItemScope.(Int) -> kotlin.Unit = { itemIndex: Int ->
    QuantityStepper(
        count = itemIndex,
        enabled = itemIndex < index,
        buttonSize = 59f,
        modifier = Modifier.withPlaceholder(true),
    )
  }
}
