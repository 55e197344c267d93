/*
 * View holder that passes its CategoryItemBinding to CategoryViewHolder and also exposes it as
 * handle.
 */
package app.productlist

import app.checkout.binding.CategoryItemBinding

internal class DiscoverCategoriesHandle internal constructor(val handle: CategoryItemBinding) :
    CategoryViewHolder(handle) {
    companion object {
        internal const val FLAG_NONE = 0
    }
}
