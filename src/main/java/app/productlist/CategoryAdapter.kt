/*
 * Shows category names as clickable rows, each bound from a CategoryItem.Category, and passes a
 * tap on a row to that item's own callback.
 */
package app.productlist

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.binding.CategoryItemBinding
import app.list.DiffListAdapter
import util.dpToPx

internal class CategoryAdapter(context: Context) : DiffListAdapter<CategoryViewHolder, CategoryItem>(context) {

    /**
     * View type 1 is the only type. createItemViewHolder must map the same number, so the two must
     * change together if a type is added.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CategoryItem.Category -> 1
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        return when (viewType) {
            1 -> DiscoverCategoriesHandle(
                CategoryItemBinding.inflate(inflater, parent)
            )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        when(item) {
            is CategoryItem.Category -> {
                // The cast holds because createItemViewHolder builds a DiscoverCategoriesHandle
                // for view type 1.
                holder as DiscoverCategoriesHandle
                (holder.handle.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = dpToPx(3)
                    marginEnd = dpToPx(3)
                    holder.handle.root.layoutParams = this
                }
                (holder.handle.categoryText as TextView).text = item.name
                holder.handle.root.setOnClickListener {
                    item.onCategoryClicked()
                }
            }
        }
    }
}
