/*
 * Constraint block for the welcome title. It places the title 12.dp below the parent top and 20.dp
 * from the start. It leaves 60.dp free at the end and stretches the width to fill between those
 * margins.
 */
package app.product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(parent.start, margin = 20.dp)
            end.linkTo(parent.end, margin = 60.dp)
            width = Dimension.fillToConstraints
        }
    }
}
