/*
 * Holds a ClaimedBasket as the single field of this BasketDestination case.
 */
package app.basket

import com.dralavia.sdk.internal.repository.data.ClaimedBasket

data class Claimed(
    val claimedBasket: ClaimedBasket,
) : BasketDestination()
