/*
 * ProductDetailsEvent carrying a ProductStyleWith product that has been refreshed.
 */
package productdetails

import ui.productdetails.ProductStyleWith

internal class ProductRefreshed(val product: ProductStyleWith) : ProductDetailsEvent()
