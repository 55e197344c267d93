/*
 * Text watcher that writes its field's trimmed text into checkoutInfo.phone of the home delivery
 * state on every change.
 */
package checkout2

import android.text.Editable
import android.text.TextWatcher

internal class CountryWatcher(val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.homeDeliveryViewModel
        val state = viewModel.state
        val checkoutInfo = viewModel.state.checkoutInfo

        // Null text yields "", so an emptied field clears the stored phone instead of keeping the
        // old one.
        val phone = s?.toString()?.trim().orEmpty()

        viewModel.setState(state.copy(checkoutInfo = checkoutInfo.copy(phone = phone)))
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
