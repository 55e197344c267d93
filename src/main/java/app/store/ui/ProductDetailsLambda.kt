/*
 * Product callback that turns each product tap into a ProductDetailsEvent sent to onEvent.
 */
package app.store.ui

import com.dralavia.sdk.internal.repository.Product

class ProductDetailsLambda(private val onEvent: (event: UiEvent) -> Unit) : (Product) -> Unit {
    override fun invoke(product: Product) {
        onEvent(ProductDetailsEvent(product))
    }
}
