/*
 * Click callback for one category: it launches a reset of the store view option to None, then
 * navigates from discover to the categories screen with that category.
 */
package discover

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.ui.discover.DiscoverFragment

class CategoryClickAction(
    private val fragment: DiscoverFragment,
    private val category: ProductCategory
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            // The reset is launched, not awaited, so navigation starts before it finishes.
            viewModel.viewModelScope.launch { viewModel.resetAlneToState() }
            findNavController().navigate(
                DiscoverToCategories(category = category)
            )
        }
    }
}
