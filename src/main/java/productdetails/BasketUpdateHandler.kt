package productdetails

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterData
import kotlinx.coroutines.flow.update

internal class BasketUpdateHandler(private val viewModel: ProductDetailsViewModel) : (Basket) -> Unit {
    override fun invoke(basket: Basket):`Unit` {
        val lastBarcode = viewModel.lastBarcode
        // Only a DataMatrix scan can count as already in the basket, so any other scanned barcode
        // type enables adding.
        val isSameQR = lastBarcode is ProcessedBarcode.DataMatrix && lastBarcode.isInBasket(basket)
        viewModel._uiStateFlow.update {
            if (lastBarcode != null) {
                if (isSameQR) {
                    // The scanned item is already in the basket
                    it.copy(addToBagButtonState = AddToBagButtonState.create(ButtonState.Disabled, (AddToBagMode.AddedToBag)))
                } else {
                    // The scanned item is not in the basket yet
                    it.copy(addToBagButtonState = AddToBagButtonState.create(ButtonState.Enabled, (AddToBagMode.AddToBag)))
                }
            } else {
                // Nothing scanned: keep the button disabled
                it.copy(addToBagButtonState = AddToBagButtonState.create(ButtonState.Disabled, (AddToBagMode.AddedToBag)))
            }
        }

        // Both values are written at the end of this method, so this waits until an earlier basket
        // update has stored them.
        if (viewModel.lastQuantity != null && viewModel.priceValue != null) {
            // With no product shown, this return also skips storing the new level and progress.
            val product = viewModel._uiStateFlow.value.product ?: return
            val item = viewModel.findBasketItem(basket)
            val basketPrice = viewModel.resolvePrice(item)
            val isShoppingModeEnabled = SlSession.state.settings.shoppingModeEnabled
            if (viewModel._uiStateFlow.value.showAddToBagDialog) {
                // The plain toaster shows when shopping mode is off or the bundle level is
                // unchanged since the last update; otherwise the level-up path runs.
                if (!isShoppingModeEnabled || basket.bundle.level == viewModel.lastQuantity!!) {
                    // No toaster is shown when no basket item is found for the product.
                    if (item != null) {
                        val progressBarChange = if (isShoppingModeEnabled) {
                            // The level is unchanged here, so level and previousLevel match.
                            // Progress values are scaled to percent, e.g. 0.4 becomes 40.
                            BasketProgressBarChange(
                                discount = basket.bundle.discount.toFloat(),
                                level = basket.bundle.level,
                                previousLevel = basket.bundle.level,
                                progress = basket.bundle.progress.toFloat() * 100f,
                                previousProgress = viewModel.priceValue!!.toFloat() * 100f,
                                maxLevel = basket.bundle.maxLevel
                            )
                        } else {
                            null
                        }

                        // shoppingMode is null while the basket state holds no value.
                        val data =
                            ProductDetailsToasterData(
                                progressBarChange = progressBarChange,
                                product = product,
                                price = basketPrice,
                                shoppingMode = viewModel.addItemUseCase.basketState.value?.shoppingMode
                            )
                        viewModel.navigateTo(ShowToasterAction2(data))
                    }
                } else {
                    // The bundle level changed: play the level-up animation first
                    val animationData = LevelUpAnimation(
                        progressBarChange = BasketProgressBarChange(
                            discount = basket.bundle.discount.toFloat(),
                            level = basket.bundle.level,
                            previousLevel = viewModel.lastQuantity,
                            progress = basket.bundle.progress.toFloat() * 100f,
                            previousProgress = viewModel.priceValue!!.toFloat() * 100f,
                            maxLevel = basket.bundle.maxLevel
                        ), ShowToasterAction(viewModel, product, basketPrice)
                    )
                    // The toaster action is wrapped in the animation data rather than navigated to
                    // directly.
                    viewModel.navigateTo(LevelUpAction(animationData))
                    viewModel.isLoadingState = LevelUpAnimationState(
                        true
                    )
                }
            }
        }


        // Stored on every update, including when no dialog is showing, so the next update compares
        // against the latest level and progress.
        viewModel.lastQuantity = basket.bundle.level
        viewModel.priceValue = basket.bundle.progress
    }
}
