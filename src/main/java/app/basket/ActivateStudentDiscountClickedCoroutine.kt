package app.basket

import app.repository.Result
import app.repository.wrapApiCall

private class ActivateStudentDiscountClickedCoroutine(
    private val viewModel: BasketViewModel,
    private val discountCode: String
) {
    suspend fun run() {
        val userDetails = viewModel.userDetailsState.value
        when (val result = wrapApiCall {
            userDetails.activateDiscount(discountCode)
        }) {
            is Result.Success -> {
                // Any result other than "VALID" counts as a rejection, so loading stops and
                // ErrorItem is shown.
                if (result.value.result == "VALID") {
                    viewModel.activateStudentDiscount()
                } else {
                    viewModel.state = viewModel.state.copy(
                        isLoading = false
                    )
                    viewModel.navigateTo(ErrorItem)
                }
            }
            is Result.Failure -> {
                // An API failure goes to LoadingState instead of ErrorItem.
                viewModel.state = viewModel.state.copy(
                    isLoading = false
                )
                viewModel.navigateTo(LoadingState)
            }
        }
        // This runs after every outcome, so the next pass initialises again.
        viewModel.isInitialized = false
    }
}
