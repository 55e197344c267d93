/*
 * Callback that hides the payment-button spinner by replacing the view model's state with a
 * modified copy.
 */
package checkout2

class PaymentDoneReference(private val viewModel: HomeDeliveryViewModel) : () -> Unit {
    // Body of HomeDeliveryViewModel.onPaymentButtonDone
    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            showPaymentButtonSpinner = false
        )
    }
}
