package app.productlist

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Gives the positions before [spanCount] a span size of 2 and all later positions a span size of 1.
 */

internal class CategorySpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    /**
     * For example, with spanCount 3, positions 0, 1 and 2 take span 2 and every later position
     * takes span 1.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position < spanCount) 2 else 1
    }
}
