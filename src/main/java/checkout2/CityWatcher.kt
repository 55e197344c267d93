/*
 * Text watcher that copies each edit of its field, trimmed, into checkoutInfo.city of the home
 * delivery state.
 */
package checkout2

import android.text.Editable
import android.text.TextWatcher

internal class CityWatcher(val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.homeDeliveryViewModel
        val state = viewModel.state
        val checkoutInfo = viewModel.state.checkoutInfo

        val city = s?.toString()?.trim().orEmpty()

        // The copy replaces only city; the other checkoutInfo fields keep the values read at the
        // start of this call.
        viewModel.setState(state.copy(checkoutInfo = checkoutInfo.copy(city = city)))
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
