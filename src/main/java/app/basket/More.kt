/*
 * Declares a BasketDestination data class that carries a single BasketItem.
 */
package app.basket

import com.dralavia.sdk.internal.repository.data.BasketItem

data class More(
    val item: BasketItem,
) : BasketDestination()
