/*
 * Submits the search field's text by resetting state, which returns the screen to search mode, and
 * then emitting the trimmed phrase for SearchPhraseObserver.
 */
package discover.search

import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment

internal class SearchPhraseSubmitAction(
    private val fragment: DiscoverSearchFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val currentSearchPhrase = fragment.binding.searchView.text.toString()

        viewModel.resetState()
        viewModel.searchPhraseFlow.tryEmit(currentSearchPhrase.trim())
    }
}
