/*
 * An event that carries a chosen FulfilmentType.
 */
package productdetails

import model.FulfilmentType

internal class ShoppingModeAction(
     val mode: FulfilmentType
) : ProductDetailsEvent()
