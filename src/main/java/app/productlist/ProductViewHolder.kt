/*
 * Holds a product card's binding and the action listener that the adapter's click handlers call.
 */
package app.productlist

import app.checkout.binding.ProductItemBinding
import app.productlist.ProductListAdapter.ProductActionListener

internal class ProductViewHolder(
  internal val binding: ProductItemBinding,
  internal val listener: ProductActionListener
) : BindingViewHolder(binding) {

  companion object {
    const val DEFAULT_VIEW_TYPE = 0
  }
}
