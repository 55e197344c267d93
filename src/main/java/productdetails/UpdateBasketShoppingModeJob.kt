/*
 * Changes the basket's shopping mode through the repository. On success it adds the product by the
 * path that matches the new mode. On failure it asks the view model to show an alert.
 */
package productdetails

import app.repository.Result
import com.dralavia.sdk.internal.repository.data.Basket
import model.FulfilmentType

private class UpdateBasketShoppingModeJob(
    val viewModel: ProductDetailsViewModel, val basket: Basket,
    val mode: FulfilmentType
) {
    suspend fun run() {
        when (viewModel.basketRepository.changeShoppingMode(basket, mode)) {
            is Result.Failure -> {
                viewModel.navigateTo(ShowAlertEffect)
            }

            is Result.Success -> {
                // FromStore takes the browsed path; every other mode, InStore included, takes the
                // scanned path.
                if (mode == FulfilmentType.FromStore) {
                    viewModel.addBrowsedProduct()
                } else {
                    viewModel.addScannedProduct()
                }
            }
        }
    }
}
