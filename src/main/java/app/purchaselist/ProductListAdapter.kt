/*
 * Displays product rows and a shopping bag summary row in a diffed list. The item's subclass
 * decides the view type, the holder created for it and how it is bound. getItemViewType,
 * createItemViewHolder and onBindViewHolder must agree on the numbers 1 and 2, because binding
 * casts the holder according to the item's class.
 */
package app.purchaselist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import adapters.ProductBindingAdapters
import app.checkout.binding.MessageBinding
import app.checkout.binding.ProductListItemBinding
import app.list.DiffListAdapter
import app.mapper.BasketMapper
import app.purchaselist.ListItem.BagItem
import app.purchaselist.ListItem.ProductItem

class ProductListAdapter(context: Context) : DiffListAdapter<BaseViewHolder, ListItem>(context) {

    // View types: 1 = product row, 2 = shopping bag row
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProductItem -> 1
        is BagItem -> 2
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ProductListItemBinding.inflate(inflater, parent)
                ProductViewHolder(binding)
            }
            2 -> {
                val binding = MessageBinding.inflate(inflater, parent, false)
                BagViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder casts assume the view type chosen for this position, so a holder of the other
        // class would throw ClassCastException.
        when (val item = getItem(position)) {
            is ProductItem -> (holder as ProductViewHolder).run {
                val product = item.item.product
                binding.apply {
                    itemMore.visibility = View.GONE
                    checkMark.visibility = View.VISIBLE

                    // Price text
                    itemPrice.setPrices(product.originalPrice, product.discountPrice)

                    // Product description
                    val description = BasketMapper.productDetails(itemView.context, product)
                    productDetails.text = description
                    // An empty description hides the view so that it takes no space.
                    productDetails.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE

                    ProductBindingAdapters.bindDiscountLabel(itemDiscountLabel, product)
                    itemTitle.text = product.name

                    ProductBindingAdapters.loadImage(product.thumbnailImage()?.url, itemThumbnail)
                }
            }
            is BagItem -> (holder as BagViewHolder).run {
                // For example, 2 bags with a price give "2 x " followed by the formatted price. A
                // null quantity shows 0, and a null price leaves just the count.
                binding.messageText.text = buildString {
                    append(item.shoppingBagQuantity ?: "0")
                    item.pricePerShoppingBag?.let {
                        append(" x ")
                        append(it.toDisplayString(dropCurrencyFractionIfZero = true))
                    }
                }
            }
        }
    }
}
