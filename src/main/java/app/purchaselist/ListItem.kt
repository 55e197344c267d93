/*
 * Row models for the product list, with the diff rules the adapter uses.
 */
package app.purchaselist

import app.basket3.Price
import app.list.DiffItem
import com.dralavia.sdk.internal.repository.data.BasketItem

sealed class ListItem : DiffItem<ListItem> {

    /**
     * Identity is the subclass alone, so any two product rows count as the same item and differ
     * only in content.
     */
    final override fun isItemSame(other: ListItem): Boolean = javaClass == other.javaClass
    final override fun isContentSame(other: ListItem): Boolean = equals(other)

    data class ProductItem(val item: BasketItem) : ListItem()
    data class BagItem(val shoppingBagQuantity: Int?, val pricePerShoppingBag: Price?) : ListItem()
}
