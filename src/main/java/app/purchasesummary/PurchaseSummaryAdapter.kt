/*
 * Lists purchase summary entries, each as a product thumbnail built from a layout that is inflated
 * and bound by hand. getItemViewType maps every Item to type 1. createItemViewHolder turns that
 * type into a PurchaseSummaryViewHolder, and onBindViewHolder then sets the margin, click handling
 * and image. The optional listener passed to the constructor is stored in each holder and receives
 * the tapped Product.
 */
package app.purchasesummary

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.checkout.binding.CategoryItemBinding
import coil.load
import app.list.DiffListAdapter
import util.dpToPx
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.Product

class PurchaseSummaryAdapter(context: Context, private val itemClickListener: OnItemClickListener?) : DiffListAdapter<RecyclerView.ViewHolder, PurchaseSummaryItemType>(context) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Local extension that wraps a new binding in a holder carrying this adapter's listener.
        fun CategoryItemBinding.bindView(): PurchaseSummaryViewHolder = PurchaseSummaryViewHolder(this, itemClickListener)

        return when (viewType) {
            // Type 1 matches the value getItemViewType returns for Item; any other type reaches
            // the else branch and throws.
            1 -> {
                val view = inflater.inflate(R.layout.sl_purchase_summary_item, parent, false)
                // The layout must contain the thumbnail view, otherwise binding fails
                val itemThumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.itemThumbnail)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.itemThumbnail)
                    )
                // The root is cast to ConstraintLayout, so a layout with any other root type
                // throws ClassCastException here.
                CategoryItemBinding(view as ConstraintLayout, itemThumbnail, 2).bindView()
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * A when expression over the sealed type must be exhaustive, so a new subtype won't compile
     * here until it is given a view type.
     */
    override fun getItemViewType(position: Int): Int = when (val content = getItem(position) as PurchaseSummaryItemType) {
        is PurchaseSummaryItemType.Item -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only for holders created by createItemViewHolder.
        val viewHolder = holder as PurchaseSummaryViewHolder
        when (val content = getItem(position) as PurchaseSummaryItemType) {
            is PurchaseSummaryItemType.Item -> {
                val param = viewHolder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Recycled holders keep their old params, so the margin is set on every bind.
                // Absolute position 0 gets 16.dpToPx() and, for example, position 3 gets 0.
                param.marginStart = if (viewHolder.getAbsoluteAdapterPosition() == 0) 16.dpToPx() else 0
                viewHolder.binding.root.layoutParams = param

                val item = content.item
                // With no listener the root's foreground is cleared; the click handler below is
                // still installed but does nothing.
                if (viewHolder.clickListener == null) {
                    (viewHolder.binding.root as ConstraintLayout).foreground = null
                }
                (viewHolder.binding.root as ConstraintLayout).setOnClickListener {
                    // The listener is read at click time, so a null listener makes the tap a
                    // no-op.
                    viewHolder.clickListener?.onItemClick(content.item)
                }
                (viewHolder.binding.categoryText as ImageView).load(item.thumbnailImage()?.url)
            }
        }
    }

    /**
     * A fun interface, so callers can pass a lambda taking the Product.
     */
    fun interface OnItemClickListener {
        fun onItemClick(item: Product)
    }
}
