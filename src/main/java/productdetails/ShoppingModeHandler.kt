package productdetails

import com.dralavia.sdk.internal.repository.Product
import model.Wishlist

internal class ShoppingModeHandler(private val viewModel: ProductDetailsViewModel) : (Wishlist) -> Unit {
    override fun invoke(wishlist: Wishlist):`Unit` {
        // Refresh the actions for the product currently shown
        val product = viewModel.uiState.value.product ?: return
        // Every wishlist emission refreshes the actions; nothing happens while no product is
        // shown.
        viewModel.updateActions(product)
    }
}
