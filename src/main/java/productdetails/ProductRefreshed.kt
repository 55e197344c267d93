package productdetails

import ui.productdetails.ProductStyle

/**
 * Not a data class; equals is identity, whatever product it carries.
 */
internal class ProductRefreshed(val product: ProductStyle) : ProductDetailsEvent()
