/*
 * Draws a flat divider line under each visible RecyclerView child. Because onDraw does not call
 * super, it replaces the base class's divider drawing, while item spacing still comes from the
 * inherited getItemOffsets. The paint is set up once in the constructor, from a theme colour and a
 * 4 dp stroke.
 */
package app.purchasehistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.resolveColorAttr
import util.dpToPx as px
import com.hm.checkout.R

class ListDividerDecoration(context: Context) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
    private val dividerPaint = Paint()
    init {
        dividerPaint.color = context.resolveColorAttr(R.attr.slColorDividerSecondary)
        dividerPaint.strokeWidth = 4.px.toFloat()
    }

    // Draws a line below each child, from its left margin to its right edge.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)

            val leftMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0

            // The line sits below the child's bottom margin. For example, a child with bottom 200
            // and bottomMargin 8 gets its line at y = 208.
            val y = (view.bottom + (view.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat()

            canvas.drawLine(
                leftMargin.toFloat(),
                y,
                view.right.toFloat(),
                y,
                dividerPaint
            )
        }
    }
}
