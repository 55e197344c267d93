/*
 * Text watcher that writes the trimmed field text into checkoutInfo.address of the home delivery
 * state on each change.
 */
package checkout2

import android.text.Editable
import android.text.TextWatcher

internal class StreetAddressWatcher(val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.homeDeliveryViewModel
        val state = viewModel.state
        val checkoutInfo = viewModel.state.checkoutInfo

        // For example, "  Main St 5 " is stored as "Main St 5", and null text is stored as an
        // empty string.
        val streetAddress = s?.toString()?.trim().orEmpty()

        viewModel.setState(state.copy(checkoutInfo = checkoutInfo.copy(address = streetAddress)))
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
