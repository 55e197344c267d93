/*
 * ProductDetailsEvent carrying a ProductStyleWith product that has been loaded.
 */
package productdetails

import ui.productdetails.ProductStyleWith

internal class ProductLoaded(val product: ProductStyleWith) : ProductDetailsEvent()
