/*
 * Feeds search field edits to the view model. A blank field resets the state and navigates up; any
 * other text is emitted, trimmed, as a phrase.
 */
package discover.search

import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.fragment.findNavController
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment

internal class SearchTextWatcher(
    private val fragment: DiscoverSearchFragment
) : TextWatcher {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (sequence.toString().isBlank()) {
            fragment.viewModel.resetState()
            fragment.findNavController().navigateUp()
        } else {
            // Because of trimming, "  a " is emitted as "a", which SearchPhraseObserver treats as
            // too few characters.
            fragment.viewModel.searchPhraseFlow.tryEmit(sequence.toString().trim())
        }
    }

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
