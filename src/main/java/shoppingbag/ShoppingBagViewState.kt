/*
 * Immutable snapshot the dialog renders; defaults mean disabled counter, zero bags, no price.
 */
package shoppingbag

import app.basket3.Price

data class ShoppingBagViewState(
    val counterEnabled: Boolean = false,
    val bagCount: Int = 0,
    val pricePerBag: Price? = null,
)
