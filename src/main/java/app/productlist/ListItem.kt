package app.productlist

import app.list.DiffItem

/**
 * Item and LoaderItem carry their own view type constants, which getItemViewType returns.
 */
internal sealed class ListItem : DiffItem<ListItem> {

  companion object {

    const val PRODUCT_ITEM_VIEW_TYPE = 1

    const val LOADER_ITEM_VIEW_TYPE = 2
  }

  data class Item(val item: ProductItem) : ListItem() {

    override fun isContentSame(other: ListItem): Boolean {
      // Two Items match here when their product ids are equal.
      return other is Item &&
          this.item.product.id == other.item.product.id
    }

    /**
     * other must be an Item, or the cast throws.
     */
    override fun isItemSame(other: ListItem): Boolean =
      this.item.isWishList == (other as Item).item.isWishList
  }

  class LoaderItem(val isLoading: Boolean) : ListItem() {

    override fun isContentSame(other: ListItem): Boolean = other is LoaderItem

    /**
     * LoaderItem is not a data class, so == compares identity.
     */
    override fun isItemSame(other: ListItem): Boolean = this == other
  }
}
