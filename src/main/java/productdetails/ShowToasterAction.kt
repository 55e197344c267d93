package productdetails

import app.basket3.Price
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterData

internal class ShowToasterAction(
    private val viewModel: ProductDetailsViewModel,
    private val product: Product,
    private val price: Price
) : () -> Unit {
    override fun invoke() {
        // Back is sent first, then loading is cleared, and the toaster is shown last, in that
        // order.
        viewModel.navigateTo(BackAction)

        viewModel.isLoadingState.apply {
            value = value.copy(isLoading = false)
        }
        viewModel.navigateTo(
            ProductDetailsToasterAction(ProductDetailsToasterData(product = product, price = price))
        )
    }
}
