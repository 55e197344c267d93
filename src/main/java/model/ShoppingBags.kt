/*
 * Every field has a default, so ShoppingBags() means no id, zero quantity and no price.
 */
package model

import app.basket3.Price

data class ShoppingBags(
    val id: String? = null,
    val quantity: Int = 0,
    val pricePerBag: Price? = null
)
