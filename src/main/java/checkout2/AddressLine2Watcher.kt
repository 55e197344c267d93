/*
 * Text watcher that copies each edit of its field, trimmed, into the home delivery state's
 * checkoutInfo.postalCode.
 */
package checkout2

import android.text.Editable
import android.text.TextWatcher

internal class AddressLine2Watcher(val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.homeDeliveryViewModel
        val state = viewModel.state
        val checkoutInfo = viewModel.state.checkoutInfo

        // Null text becomes an empty string, so clearing the field stores "" rather than leaving
        // the old value.
        val zipCode = s?.toString()?.trim().orEmpty()

        viewModel.setState(state.copy(checkoutInfo = checkoutInfo.copy(postalCode = zipCode)))
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
