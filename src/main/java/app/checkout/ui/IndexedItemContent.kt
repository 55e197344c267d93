package app.checkout.ui

import androidx.activity.m_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b2.n0_2

/**
 * Item content for placeholder stamps; items below [index] are drawn filled.
 */
class IndexedItemContent(private val index: Int) {
  /**
   * Stamps below index are filled, so index 0 fills none. Width is a fixed 59dp, not derived from
   * the container.
   */
  val content: @Composable LazyItemScope.(Int) -> kotlin.Unit = { itemIndex: Int ->
    QuantityStepper(
        stepIndex = itemIndex,
        filled = itemIndex < index,
        width = 59.dp,
        modifier = m_2.j(Modifier, true, n0_2.v0()),
    )
  }
}
