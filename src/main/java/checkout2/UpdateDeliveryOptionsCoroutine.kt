/*
 * Fetches delivery options for the view model's basket using the stored checkout details, then
 * folds the outcome into state. On success it emits the returned widget as a one-shot event and
 * saves the new delivery session id.
 */
package checkout2

import app.repository.Result
import model.DeliveryOptions

internal suspend fun HomeDeliveryViewModel.updateDeliveryOptionsCoroutine() {
    // Without a basket id, the call does nothing.
    state.basketId?.let { basketId ->
        state = state.copy(isLoadingDeliveryOptions = true)
        val checkoutInfo = state.checkoutInfo
        val result =
            previewUseCase.getDeliveryOptions(
                basketId = basketId,
                deliverySessionId = checkoutInfo.deliverySessionId,
                name = checkoutInfo.name,
                email = checkoutInfo.email,
                address = checkoutInfo.address,
                postalCode = checkoutInfo.postalCode,
                city = checkoutInfo.city,
                phone = checkoutInfo.phone,
                country = checkoutInfo.country,
            )
        // A failure reports a generic error and clears loading; any other non-success result
        // returns with state unchanged.
        if (result !is Result.Success) {
            if (result is Result.Failure) {
                errorEvents.trySend(HomeDeliveryViewModel.ErrorType.GenericError)
                state = state.copy(isLoadingDeliveryOptions = false)
            }
            return
        }

        val deliveryOptionsResult = (result as Result.Success<DeliveryOptions>).value
        oneShotEvents.emit(deliveryOptionsResult.widget)
        // The saved session id is sent as deliverySessionId on the next request.
        state = state.copy(
            checkoutInfo = state.checkoutInfo.copy(
                deliverySessionId = deliveryOptionsResult.delivery.sessionId,
            ),
        )
    }
}
