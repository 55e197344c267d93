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

    override fun isItemSame(other: ListItem): Boolean {
      // Two Items are the same row when their product ids are equal.
      return other is Item &&
          this.item.product.id == other.item.product.id
    }

    /**
     * Asked only for the same row, so other is an Item here; any changed field of the item rebinds it.
     */
    override fun isContentSame(other: ListItem): Boolean =
      this.item == (other as Item).item
  }

  class LoaderItem(val isLoading: Boolean) : ListItem() {

    override fun isContentSame(other: ListItem): Boolean = other is LoaderItem

    /**
     * LoaderItem is not a data class, so == compares identity.
     */
    override fun isItemSame(other: ListItem): Boolean = this == other
  }
}
