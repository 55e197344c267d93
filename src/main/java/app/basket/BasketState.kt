/*
 * Immutable snapshot of the basket screen; the defaults mean still loading, with no basket, user
 * details, error or checkout button yet.
 */
package app.basket

import app.repository.FetchFailure
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.data.Basket

data class BasketState(
    val isLoading: Boolean = true,
    val activeBasket: Basket? = null,
    val isTaxIncludedInPrice: Boolean = false,
    val userDetails: UserDetails? = null,
    val error: FetchFailure? = null,
    val checkoutButtonType: BasketViewModel.CheckoutButtonType? = null,
)
