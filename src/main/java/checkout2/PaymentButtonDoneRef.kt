package checkout2

/**
 * Hides the payment button spinner; other state stays unchanged.
 */
internal fun SelfCheckoutViewModel.onPaymentButtonDone() {
    state = state.copy(showPaymentButtonSpinner = false)
}
