package app.checkout.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp

/**
 * Row content with one stamp per required stamp, each sized so that all stamps and the
 * spacing between them share the available width.
 */
class QrLazyRowContent(
    private val state: CoffeeCardState,
    private val constraintsScope: BoxWithConstraintsScope,
    private val spacing: Dp
) : Function1<LazyListScope, kotlin.Unit> {
  override fun invoke(scope: LazyListScope) {
    // Callers must pass a Card; any other state makes this cast throw a ClassCastException.
    val card = state as CoffeeCardState.Card
    val numberOfStamps = card.numberOfStampsRequired
    scope.items(numberOfStamps) { index: Int ->
          val filled = index < card.numberOfStamps
          val containerWidth = constraintsScope.maxWidth
          // Spacing appears only between stamps, so there are n-1 gaps. Example: 360dp wide, 8dp
          // spacing, 5 stamps gives (360 - 32) / 5 = 65.6dp each.
          val width = (containerWidth - (spacing * (numberOfStamps - 1))) / numberOfStamps
          QuantityStepper(
              count = index,
              enabled = filled,
              buttonSize = width.value,
          )
        }
  }
}
