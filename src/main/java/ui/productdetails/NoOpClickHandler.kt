package ui.productdetails

import productdetails.ProductDetailsEvent

// Default event handler that ignores every event.
internal object NoOpClickHandler : (ProductDetailsEvent) -> Unit {
    /**
     * Returns Unit, so callers may leave onEvent out.
     */
    override fun invoke(it: ProductDetailsEvent) = Unit
}
