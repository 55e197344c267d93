package checkout.location

import app.repository.Store

/**
 * The basket is passed as newStore here, while destination goes only to the dialog's handler
 * created in the trailing block.
 */
internal suspend fun CheckoutLocationViewModel.transferBasket(basket: Store, destination: Store?) = selectStoreAndSetVerified(
    basket,
    onSuccess = NoOpCallback,
) {
    // The dialog handler retries the selection: from destination (the store before) to basket.
    navigateTo(
        CheckoutLocationViewModel.ViewEffect.ShowStoreDialog(
            LocationResultHandler(
                this@transferBasket,
                destination,
                basket,
            )
        )
    )
}
