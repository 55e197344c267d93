/*
 * Hides the self-checkout payment spinner by copying state with showPaymentButtonSpinner false.
 */
package checkout2

internal fun SelfCheckoutViewModel.onPaymentButtonDone() {
    setState(state.copy(showPaymentButtonSpinner = false))
}
