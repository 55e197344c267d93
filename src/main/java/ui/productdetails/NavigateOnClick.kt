/*
 * Click callback that wraps data in a ProductLoaded event and passes it to action each time it is
 * invoked.
 */
package ui.productdetails

import productdetails.ProductDetailsEvent
import productdetails.ProductLoaded

internal class NavigateOnClick(
    @JvmField
    val action: (ProductDetailsEvent) -> Unit,
    @JvmField
    val data: ProductStyleWith
) : () -> Unit {
    override fun invoke(): Unit = action.invoke(ProductLoaded(product = data))
}
