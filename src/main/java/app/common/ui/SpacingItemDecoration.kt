/*
 * RecyclerView decoration that adds a fixed gap to the left of every item except the one at
 * adapter position zero.
 */
package app.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first item gets no leading spacing.
        val position = parent.getChildAdapterPosition(view)
        // Only the left side is set; a view with no adapter position (-1) still gets the gap.
        outRect.left = if (position == 0) 0 else spacing
    }
}
