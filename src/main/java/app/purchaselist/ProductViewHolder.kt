package app.purchaselist

import app.checkout.binding.ProductListItemBinding

/**
 * Exposes the binding so the adapter can fill the product row.
 */
class ProductViewHolder(val binding: ProductListItemBinding) : BaseViewHolder(binding)
