package app.basket.transfer

import androidx.lifecycle.viewModelScope
import app.repository.FetchFailure
import app.repository.Result
import app.repository.wrapApiCall
import app.ui.buttons.ButtonState
import com.dralavia.common.RennorioException
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferViewModel
import kotlinx.coroutines.launch

/**
 * Handles the "Next Customer" action.
 * Deletes the current basket. If that succeeds, or fails with a [RennorioException] for a missing basket,
 * a new transfer basket is created. Otherwise an error is shown and polling for a completed transfer resumes.
 */
internal suspend fun BasketTransferViewModel.nextCustomer() {
    // Copied to a local so the null check smart-casts; the property is read only once.
    val currentBasketId = basketId
    if (currentBasketId == null) {
        navigateTo(ShowErrorEvent)
        return
    }

    // Stops any running poll so it cannot mark the transfer completed while the basket is deleted
    // and recreated.
    viewJob?.cancel()
    viewJob = null

    setViewState(getViewState().copy(
        nextCustomerButtonState = ButtonState.Loading,
        backButtonState = ButtonState.Disabled
    ))

    val result = wrapApiCall { repository.deleteBasket(currentBasketId) }

    // A NotFound error caused by a RennorioException means the basket is already gone, so it is
    // treated like a successful delete.
    val basketIsEmptyOr410 = result is Result.Success || (result is Result.Failure &&
        result.error.exception is RennorioException &&
        (result.error as? FetchFailure.ApiError.NotFound) != null)

    // Buttons are re-enabled before the error is shown so the user can try again.
    if (!basketIsEmptyOr410) {
        setViewState(getViewState().copy(
            nextCustomerButtonState = ButtonState.Enabled,
            backButtonState = ButtonState.Enabled
        ))
        navigateTo(ShowErrorEvent)

        // Resume polling until the transfer is completed
        viewJob = viewModelScope.launch { observeTransfers() }
        return
    }

    // Buttons are re-enabled whether or not creation succeeds.
    val createResult = repository.createBasket(isTransferable = true)
    setViewState(getViewState().copy(
        nextCustomerButtonState = ButtonState.Enabled,
        backButtonState = ButtonState.Enabled
    ))

    when (createResult) {
        is Result.Success -> navigateTo(EmptyTransferState)
        is Result.Failure -> navigateTo(ShowErrorEvent)
    }
}

/**
 * Polls until the transfer is completed (the basket was claimed), then shows the success view and
 * starts a new transferable basket.
 */
internal suspend fun BasketTransferViewModel.observeTransfers() {
    val transferCompleted = actionHandler.pollTransferCompleted()
    if (transferCompleted) {
        setViewState(getViewState().copy(transferCompleted = true))
        repository.resetBasket()
        // Launched on repository.scope, so cancelling viewJob does not cancel the fetch.
        repository.scope.launch { repository.fetchBasket(isTransfer = true) }
        viewJob = null
    }
}
