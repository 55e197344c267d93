/*
 * View holder that exposes the product list item binding for wishlist rows.
 */
package app.wishlist

import app.checkout.binding.ProductListItemBinding

internal class ProductViewHolder(
    val binding: ProductListItemBinding
) : BindingViewHolder(binding)
