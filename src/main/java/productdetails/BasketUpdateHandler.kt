/*
 * Reacts to each new Basket by setting the add-to-bag button from the last scanned barcode, then
 * possibly navigating to a toaster or to a level-up animation. It shares state through the view
 * model: lastQuantity and priceValue hold the bundle level and progress seen on the previous
 * basket. They are overwritten at the end of the call, so the next basket is compared with this
 * one.
 */
package productdetails

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterData
import kotlinx.coroutines.flow.update
import animation.LevelUpAnimation
import app.config.SlSession
import app.ui.buttons.ButtonState
import barcodes.isInBasket

internal class BasketUpdateHandler(private val viewModel: ProductDetailsViewModel) : (Basket) -> Unit {
    override fun invoke(basket: Basket):`Unit` {
        val lastBarcode = viewModel.lastBarcode
        // Only a DataMatrix scan can count as already added; any other non-null barcode leaves the
        // button enabled.
        val isSameQR = lastBarcode is ProcessedBarcode.DataMatrix && lastBarcode.isInBasket(basket)
        viewModel.uiState.update {
            if (lastBarcode != null) {
                if (isSameQR) {
                    // The scanned item is already in the basket
                    it.copy(addToBagButtonState = AddToBagButtonState(ButtonState.Disabled, (AddToBagMode.AddedToBag)))
                } else {
                    // The scanned item is not in the basket yet
                    it.copy(addToBagButtonState = AddToBagButtonState(ButtonState.Enabled, (AddToBagMode.AddToBag)))
                }
            } else {
                // Nothing scanned: keep the button disabled
                it.copy(addToBagButtonState = AddToBagButtonState(ButtonState.Disabled, (AddToBagMode.AddToBag)))
            }
        }

        // When either remembered value is null, this basket only sets the button and records its
        // bundle state below.
        if (viewModel.lastQuantity != null && viewModel.priceValue != null) {
            // Returning here also skips recording the level and progress at the end of the method.
            val product = viewModel.uiState.value.product ?: return
            val item = viewModel.findBasketItem(basket)
            val basketPrice = viewModel.resolvePrice(item)
            val isShoppingModeEnabled = SlSession.state.featureToggles.basketProgressBar
            if (viewModel.uiState.value.showAddToBagDialog) {
                // One toaster (or level-up) per add.
                viewModel.uiState.update { it.copy(showAddToBagDialog = false) }
                // A toaster is chosen when the progress bar feature is off or the level is
                // unchanged, e.g. level 2 before and 2 now; a change such as 2 to 3 goes to the
                // level-up branch instead.
                if (!isShoppingModeEnabled || basket.bundle.level == viewModel.lastQuantity!!) {
                    // Without a matching basket item, no toaster is shown.
                    if (item != null) {
                        val progressBarChange = if (isShoppingModeEnabled) {
                            // Both levels are the current level, so only progress moves, scaled by
                            // 100: stored progress 0.4 and new progress 0.65 give 40f to 65f.
                            BasketProgressBarChange(
                                discount = basket.bundle.discount.toFloat(),
                                levelTo = basket.bundle.level,
                                levelFrom = basket.bundle.level,
                                progressTo = basket.bundle.progress.toFloat() * 100f,
                                progressFrom = viewModel.priceValue!!.toFloat() * 100f,
                                maxLevel = basket.bundle.maxLevel
                            )
                        } else {
                            null
                        }

                        val data =
                            ProductDetailsToasterData(
                                basketProgressBarChange = progressBarChange,
                                product = product,
                                productDiscountPrice = basketPrice,
                                shoppingMode = viewModel.basketRepository.basketState.value?.shoppingMode
                            )
                        viewModel.navigateTo(ShowToasterAction2(data))
                    }
                } else {
                    // The bundle level changed: play the level-up animation first
                    val animationData = LevelUpAnimation(
                        basketProgressBarChange = BasketProgressBarChange(
                            discount = basket.bundle.discount.toFloat(),
                            levelTo = basket.bundle.level,
                            levelFrom = viewModel.lastQuantity,
                            progressTo = basket.bundle.progress.toFloat() * 100f,
                            progressFrom = viewModel.priceValue!!.toFloat() * 100f,
                            maxLevel = basket.bundle.maxLevel
                        ), ShowToasterAction(viewModel, product, basketPrice)
                    )
                    // The toaster action rides inside the animation data instead of being
                    // navigated to here.
                    viewModel.navigateTo(LevelUpAction(animationData))
                    viewModel.isLoadingState.value = LevelUpAnimationState(
                        true
                    )
                }
            }
        }


        // Recorded even when nothing was shown, so the next basket is compared against this one.
        viewModel.lastQuantity = basket.bundle.level
        viewModel.priceValue = basket.bundle.progress
    }
}
