/*
 * Handles taps in the categories screen's product list. A product tap logs a ViewItem event and
 * then navigates to product details for that product. A wishlist tap passes the product to the
 * view model in a coroutine.
 */
package app.productlist

import analytics.AnalyticsDispatcher
import app.event.ItemListInfo
import app.event.ScreenEvent
import app.navigation.navigate
import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import kotlinx.coroutines.launch

internal class ProductClickListener(
    private val fragment: DiscoverCategoriesFragment
) : ProductListAdapter.ProductActionListener {

    override fun onProductClicked(product: Product, position: Int) {
        // The list info pairs the fixed name "browse_results" with the tapped position and the
        // code of the category currently shown.
        AnalyticsDispatcher.track(
            ScreenEvent.ViewItem(product),
            ItemListInfo(
                "browse_results",
                position, fragment.viewModel.uiState.value.currentCategory.code
            )
        )

        val nav = DiscoverCategoriesToDiscoverProductDetails(
            navArgs = ProductDetailsNavArgs(product = product)
        )
        fragment.navigate(nav)
    }

    override fun onWishlistToggled(product: Product) {

        val viewModel = fragment.viewModel

        // Runs in viewModelScope, so the wishlist call is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.wishlistClicked(product)
        }
    }
}
