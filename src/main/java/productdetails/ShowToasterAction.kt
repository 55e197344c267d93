package productdetails

import app.basket3.Price
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterData

internal class ShowToasterAction(
    private val viewModel: ProductDetailsViewModel,
    private val product: Product,
    private val price: Price?
) : () -> Unit {
    override fun invoke() {
        // The animation is ended first, then the click area is cleared, and the toaster is shown
        // last, in that order.
        viewModel.navigateTo(AnimationCompleteEffect)

        viewModel.isLoadingState.apply {
            value = value.copy(showClickArea = false)
        }
        viewModel.navigateTo(
            ShowToasterAction2(ProductDetailsToasterData(product = product, productDiscountPrice = price))
        )
    }
}
