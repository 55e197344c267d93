/*
 * Retry callback: clears the error, marks loading, then has the view model fetch categories again.
 */
package discover

import com.dralavia.sdk.ui.discover.DiscoverFragment

class LoadingStateAction(private val fragment: DiscoverFragment) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) {
            stateFlow.value = stateFlow.value.copy(error = null, isLoading = true)
            this.getCategories()
        }
    }
}
