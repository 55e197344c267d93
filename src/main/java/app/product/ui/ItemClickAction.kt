/*
 * Adapts a product callback to a no-argument click handler that passes the stored item's product.
 */
package app.product.ui

import com.dralavia.sdk.internal.repository.Product
import model.ExploreSectionItem

class ItemClickAction(
    private val onClick: (Product) -> Unit,
    private val item: ExploreSectionItem
) : () -> Unit {
    override fun invoke() {
        onClick(item.product)
    }
}
