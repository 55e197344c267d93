/*
 * Keeps checkoutInfo.name in the home-delivery state in step with a text field: every text change
 * stores the trimmed text, so "  Ann " becomes "Ann", and null becomes an empty string.
 */
package checkout2

import android.text.Editable
import android.text.TextWatcher

internal class TextInputWatcher(private val viewModel: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun onTextChanged(sq: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.homeDeliveryViewModel.state = viewModel.homeDeliveryViewModel.state.copy(
            checkoutInfo = viewModel.homeDeliveryViewModel.state.checkoutInfo.copy(name = sq?.toString()?.trim() ?: "")
        )
    }

    override fun afterTextChanged(p0: Editable?) = Unit
}
