package productdetails

import ui.productdetails.ProductStyle

/**
 * Plain class, so two loads of an equal product are still unequal.
 */
internal class ProductLoaded(val product: ProductStyle) : ProductDetailsEvent()
