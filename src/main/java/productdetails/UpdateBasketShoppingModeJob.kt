package productdetails

import app.repository.Result
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.data.Basket
import model.FulfilmentType

private class UpdateBasketShoppingModeJob(
    val viewModel: ProductDetailsViewModel, val basket: Basket,
    val mode: FulfilmentType
) {
    suspend fun run() {
        // The product is added only after the basket's shopping mode is updated, so a failed
        // update never adds an item.
        when (wrapApiCall { viewModel.addItemUseCase.updateShoppingMode(basket.id, mode) }) {
            is Result.Failure -> {
                viewModel.navigateTo(ShowErrorAction)
            }

            is Result.Success -> {
                // FromStore adds the browsed product; every other mode adds the scanned one.
                if (mode == FulfilmentType.FromStore) {
                    viewModel.addBrowsedProduct()
                } else {
                    viewModel.addScannedProduct()
                }
            }
        }
    }
}
