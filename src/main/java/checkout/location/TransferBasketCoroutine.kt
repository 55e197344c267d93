package checkout.location

import app.repository.Store

context(CheckoutLocationViewModel)
/**
 * The basket is passed as newStore here, while destination goes only to the dialog's handler
 * created in the trailing block.
 */
internal suspend fun transferBasket(basket: Store, destination: Store) = selectStoreAndSetVerified(
    newStore = basket,
    callback = NoOpCallback,
) {
    // The dialog handler gets destination as the store to select and basket as the store to clean
    // up.
    sendEffect(
        CheckoutLocationViewModel.ShowStoreDialog(
            locationResultHandler = LocationResultHandler(
                viewModel = this@CheckoutLocationViewModel,
                storeToSelect = destination,
                storeForCleanup = basket,
            )
        )
    )
}
