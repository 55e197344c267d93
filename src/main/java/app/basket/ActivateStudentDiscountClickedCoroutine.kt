/*
 * Checks the student code through the user-details state: a "VALID" answer activates the discount,
 * any other answer stops loading and shows ErrorItem, and a failed call stops loading and
 * navigates to LoadingState.
 */
package app.basket

import app.repository.Result

internal class ActivateStudentDiscountClickedCoroutine(
    private val viewModel: BasketViewModel,
    private val discountCode: String
) {
    suspend fun run() {
        val userDetails = viewModel.userDetailsState
        when (val result = userDetails.studentStatus(discountCode)) {
            is Result.Success -> {
                if (result.value.result == "VALID") {
                    viewModel.activateStudentDiscount()
                } else {
                    viewModel._state = viewModel._state.copy(
                        isLoading = false
                    )
                    viewModel.navigateTo(ErrorItem)
                }
            }
            is Result.Failure -> {
                viewModel._state = viewModel._state.copy(
                    isLoading = false
                )
                viewModel.navigateTo(LoadingState)
            }
        }
        // This reset runs after every branch, whatever the outcome.
        viewModel.isInitialized = false
    }
}
