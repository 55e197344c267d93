/*
 * Immutable UI state for the product toaster: product details, the original and discounted prices,
 * and whether the basket button is enabled and which basket action it performs.
 */
package app.toaster

import app.basket3.Price
import app.ui.buttons.ButtonState

data class ProductToasterViewState(
        val url: String? = null,
        val name: String? = null,
        val color: String? = null,
        val size: String? = null,

        val category: String? = null,
        val originalPrice: Price? = null,
        val discountPrice: Price? = null,
        val basketButtonState: ButtonState = ButtonState.Enabled,
        val basketButtonMode: BasketAction = BasketAction.AddToBasket

)
