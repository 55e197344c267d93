/*
 * Claims a basket by its claim code through the basket repository's API and publishes the claimed
 * basket to the repository's basket state. It then returns the basket together with the transfer
 * action, country code and shopping bags.
 */
package app.repository

import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.sdk.internal.repository.data.SlTransferBasketAction
import mapper.toBasket

class BasketClaimLoader(
    private val repository: BasketRepository,
    private val claimCode: String
) {
    /**
     * Sets the shared basket state before building the result, so observers of that state see the
     * claimed basket even if building the result then fails.
     */
    suspend fun load(): ClaimedBasket {
        val response = repository.api.claimBasket(claimCode)
        repository.basketState.value = response.basket.toBasket()

        return ClaimedBasket(
            basket = response.basket.toBasket(),
            action = when (response.action) {
                SlTransferBasketAction.Basket.value -> SlTransferBasketAction.Basket
                SlTransferBasketAction.Checkout.value -> SlTransferBasketAction.Checkout
                else -> SlTransferBasketAction.Undefined
            },
            countryCode = response.countryCode,
            shoppingBags = response.checkoutItems.map { SlAdditionalItem(it.id, it.quantity) }
        )
    }
}
