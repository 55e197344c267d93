package app.basket

import com.dralavia.sdk.internal.repository.data.Basket
import kotlinx.coroutines.flow.update

internal class BasketUiStateCoroutine(
    private val viewModel: BasketViewModel,
    private val basket: Basket?
) {
    suspend fun run() {
        viewModel.storeLoaded.await()
        // Only the Redeem route looks at the repository's current basket: a discount above zero
        // shows Redeem, and a null or zero discount shows RedeemNoDiscount.
        val button = when (viewModel.getCheckoutRoute()) {
            BasketViewModel.CheckoutRoute.Checkout,
            BasketViewModel.CheckoutRoute.CheckoutResolver -> BasketViewModel.CheckoutButtonType.Payment
            BasketViewModel.CheckoutRoute.Redeem -> {
                val discount = viewModel.repository.basketFlow.value?.discount
                if (discount != null && discount > 0.0) {
                    BasketViewModel.CheckoutButtonType.Redeem
                } else {
                    BasketViewModel.CheckoutButtonType.RedeemNoDiscount
                }
            }
            BasketViewModel.CheckoutRoute.None -> BasketViewModel.CheckoutButtonType.None
        }

        // A null basket means it has not arrived yet, so the screen shows as loading.
        val loading = basket == null
        val includeTax = with(viewModel) { basket.isTaxIncluded() }
        // The state is read after the tax lookup, so what changed while it was suspended stays.
        viewModel._state = viewModel._state.copy(
            checkoutButtonType = button,
            isLoading = loading,
            activeBasket = basket,
            isTaxIncludedInPrice = includeTax,
        )
        // True only when the basket has at least one item: clearing the bag is then enabled.
        val hasItems = basket?.items?.isNullOrEmpty()?.not() ?: false
        viewModel.topBarStateFlow.update {
            it.copy(
                deleteEnabled = hasItems,
            )
        }
    }
}
