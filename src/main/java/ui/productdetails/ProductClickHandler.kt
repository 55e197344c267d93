/*
 * Turns an event handler into a no-argument click callback that sends ProductRefreshed for its
 * fixed product on every call.
 */
package ui.productdetails

import productdetails.ProductDetailsEvent
import productdetails.ProductRefreshed

internal class ProductClickHandler(
    val onClick: (ProductDetailsEvent) -> Unit,
    val product: ProductStyleWith,
) : () -> Unit {
    override fun invoke() {
        onClick(
            ProductRefreshed(
                product = product,
            ),
        )
    }
}
