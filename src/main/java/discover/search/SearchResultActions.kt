/*
 * Handles taps on products and on the wishlist control in the search results. A product tap is
 * tracked for analytics and then navigates to product details. A wishlist tap calls addProduct on
 * the wishlist repository.
 */
package discover.search

import analytics.AnalyticsDispatcher
import androidx.lifecycle.viewModelScope
import app.event.ItemListInfo
import app.event.ScreenEvent
import app.navigation.navigate as navigateTo
import app.productlist.ProductListAdapter
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import kotlinx.coroutines.launch

internal class SearchResultActions(
    private val fragment: DiscoverSearchFragment
) : ProductListAdapter.ProductActionListener {

    override fun onProductClicked(product: Product, position: Int) {
        // The list name sent to analytics is the latest search phrase, and the index is the
        // product's position in the list.
        AnalyticsDispatcher.track(
            event = ScreenEvent.ViewItem(product),
            itemListInfo = ItemListInfo(
                listId = "search_results",
                itemIndex = position,
                listName = fragment.viewModel.uiState.value.latestSearchPhrase
            )
        )

        val directions = DiscoverSearchToDiscoverProductDetails(
            navArgs = ProductDetailsNavArgs(
                product = product
            )
        )

        fragment.navigateTo(directions)
    }

    override fun onWishlistToggled(product: Product) {
        val viewModel = fragment.viewModel
        // This runs in the view model's scope, so the call is tied to the view model's lifetime
        // rather than the fragment's.
        viewModel.viewModelScope.launch {
            viewModel.settingsService.addProduct(product)
        }
    }
}
