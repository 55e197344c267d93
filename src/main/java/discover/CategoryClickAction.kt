package discover

import androidx.navigation.fragment.findNavController
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.ui.discover.DiscoverFragment

class CategoryClickAction(
    private val fragment: DiscoverFragment,
    private val category: ProductCategory
) : () -> Unit {

    /**
     * Shop-local state is reset before navigating, so the categories screen opens without it.
     */
    override fun invoke() {
        with(fragment) {
            fragment.resetAlneToState()
            findNavController().navigate(
                DiscoverToCategories(category = category)
            )
        }
    }
}
