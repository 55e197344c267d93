/*
 * Text watcher that treats its field's trimmed text as a country name and stores the matching
 * country code in checkoutInfo.country.
 */
package checkout2

import android.text.Editable
import android.text.TextWatcher
import app.common.ui.CountryNames

internal class CityLookupWatcher(val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.homeDeliveryViewModel
        val countryName = s?.toString()?.trim().orEmpty()
        // Maps the entered country name back to its code.
        val countryCode = CountryNames.countryNames
                .filterValues { it == countryName }
                .keys
                .firstOrNull() ?: ""

        // Only an exact, case-sensitive match counts. An unknown name or empty text stores "", and
        // if several codes share a name, the first in map order wins.
        viewModel.setState(viewModel.state.copy(checkoutInfo = viewModel.state.checkoutInfo.copy(country = countryCode)))
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
