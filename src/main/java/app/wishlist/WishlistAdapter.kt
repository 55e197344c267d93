/*
 * Shows wishlist rows in a RecyclerView, each as a product list item. getItemViewType maps every
 * row to type 1, createItemViewHolder turns type 1 into a ProductViewHolder, and onBindViewHolder
 * fills that holder through bindWishlistItem. Clicks reach callbacks in two ways. The item click
 * handler registered in init calls the adapter's onMoreClicked. The more button calls the
 * onMoreClicked stored on its own row.
 */
package app.wishlist

import android.view.View
import android.view.ViewGroup

import android.content.Context as r_2
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import app.checkout.binding.ProductListItemBinding
import app.list.DiffListAdapter
import productformat.ProductFormatter.formatDetails as productDetailsText
import app.repository.toProduct
import adapters.ProductBindingAdapters
import app.ui.clipToCircleOutline
import adapters.ProductBindingAdapters.loadImage
import com.dralavia.sdk.internal.repository.Product

import model.WishlistItem

internal class WishlistAdapter(
    flm: r_2,
    var onMoreClicked: (WishlistItem) -> Unit
) : DiffListAdapter<RecyclerView.ViewHolder, WishlistRow>(flm) {

    init {
        // Registers the item click handler under key -1 in the inherited listener map. The handler
        // reads rows back through getItem, so it is given this adapter.
        clickListeners[-1] = WishlistItemClickHandler(this)
    }

    /**
     * The when has no else branch, so Item is the only WishlistRow subtype and every position maps
     * to 1.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is WishlistRow.Item -> 1
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Type 1 is the only view type handled here; any other value throws right away.
            1 -> ProductViewHolder(
                ProductListItemBinding.inflate(
                    inflater,
                    parent
                )
            )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is WishlistRow.Item -> bindWishlistItem(row, holder)
        }
    }

    private fun bindWishlistItem(row: WishlistRow.Item, holder: RecyclerView.ViewHolder) {
        // The holder was created for view type 1 by createItemViewHolder, so it is a
        // ProductViewHolder.
        val viewHolder = holder as ProductViewHolder
        val wishlistItem = row.item
        val product = wishlistItem.item.toProduct()

        viewHolder.binding.itemPrice.setPrices(
            product.originalPrice,
            product.discountPrice
        )
        // When the details text is empty it is set to GONE, so the row keeps no blank line for it.
        productDetailsText(viewHolder.itemView.context, product).also { details ->
            viewHolder.binding.productDetails.setText(details)
            viewHolder.binding.productDetails.visibility =
                if (details.isNotEmpty()) View.VISIBLE else View.GONE
        }

        viewHolder.binding.itemDiscountLabel.bindDiscountLabel(product)

        viewHolder.binding.itemMore.apply {
            clipToCircleOutline()
            // Uses the callback captured in the row when the row was built, not the adapter's
            // onMoreClicked.
            setOnClickListener { row.onMoreClicked(wishlistItem) }
        }

        viewHolder.binding.itemTitle.setText(product.name)

        loadImage(
            product.thumbnailImage()?.url,
            viewHolder.binding.itemThumbnail
        )
    }
}

/**
 * Extension wrapper so the discount label can be bound with receiver syntax inside the binding
 * code.
 */
private fun TextView.bindDiscountLabel(product: Product) = ProductBindingAdapters.bindDiscountLabel(this, product)
