/*
 * Drives the product toaster: it collects view actions sent by the UI and turns them into
 * navigation events or basket requests, keeping the basket button's state and mode in the view
 * state. A basket button click either adds the held product or, once the product is added, hides
 * the toaster. When a barcode is set, the add goes through AddProductToBasketContinuation;
 * otherwise it goes through addProduct. The product and barcode fields are read only at click
 * time, so the caller has to set them before the button is pressed.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSession
import app.config.AnalyticsEvent
import app.repository.Result
import app.toaster.AddProductToBasketContinuation
import app.toaster.DismissAction
import app.toaster.ProductAddedEvent
import app.toaster.ProductClosedEvent
import app.toaster.ShowBasketDialog
import app.toaster.ToasterDismissed
import app.toaster.ToasterHidden
import app.toaster.ViewBasketAction as AddToBasketClicked
import app.toaster.BasketAction
import app.toaster.ProductToasterAction
import app.toaster.ProductToasterEvent
import app.toaster.ProductToasterViewState
import app.toaster.TopBarHidden
import app.toaster.ViewCreated
import app.ui.buttons.ButtonState
import app.viewmodel2.StateViewModel
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ProductToasterViewModel(
    private val app: Application,
) : StateViewModel<ProductToasterViewState, ProductToasterAction, ProductToasterEvent>(
    ProductToasterViewState(), app
) {

    var product: Product? = null
    var barcode: ProcessedBarcode? = null

    /**
     * Resolved lazily, so the basket repository is first fetched from services on the first add.
     */
    internal val addToBasketUseCase by lazy { services.basketRepository() }

    init {
        // Collection runs on viewModelScope, so it stops when the view model is cleared.
        viewActionDispatcher.onEach { action ->
            when (action) {
                ViewCreated -> toasterShown()
                AddToBasketClicked -> {
                    // The same button action means different things depending on the mode.
                    // AddToBasket starts an add, AddedToBasket and ViewBasket hide the toaster,
                    // and any other mode is ignored.
                    when (viewState.basketButtonMode) {
                        BasketAction.AddToBasket -> {
                            // The sound plays only when the application has a base context. An
                            // IOException from the player is printed and does not stop the add.
                            val context = app.baseContext
                            if (context != null) {
                                try {
                                    SlSession.soundPlayer.play(context, AnalyticsEvent.ADD_ITEM)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            // Loading is set before the request starts. addProduct sets the button
                            // back to Enabled on both success and failure.
                            setViewState(viewState.copy(basketButtonState = ButtonState.Loading))
                            product?.let {
                                // Read the barcode into a local so the launched coroutine uses the
                                // value current at click time. A scanned barcode goes along with
                                // the item (a DataMatrix with its tag).
                                val barcode = barcode
                                if (barcode != null) {
                                    viewModelScope.launch(block = AddProductToBasketContinuation(barcode, this, it))
                                } else {
                                    viewModelScope.launch { addProduct(it) }
                                }
                            }
                        }
                        BasketAction.AddedToBasket,
                        BasketAction.ViewBasket -> navigateTo(ToasterHidden)
                        else -> Unit
                    }
                }
                // Hiding the top bar counts as a dismissal, which is a different event from the
                // close X.
                TopBarHidden -> dismiss()
                // The close X: back to where the toaster came from.
                DismissAction -> navigateTo(ProductClosedEvent)
            }
        }.launchIn(viewModelScope)
    }

    private fun toasterShown() {
        navigateTo(ProductAddedEvent)
    }

    private fun dismiss() {
        navigateTo(ToasterDismissed)
    }

    /**
     * Passes the product and the optional gtin and tag fields to the basket repository, which
     * leaves them null when they are not given. It then updates the button from the Result:
     * success marks the product as added, while failure re-enables the button and asks for the
     * basket dialog.
     */
    suspend fun addProduct(
        product: Product,
        gtin: String? = null,
        tagType: String? = null,
        tagInformation: String? = null,
    ) {
        val result = addToBasketUseCase.addItem(
            product,
            gtin,
            tagType,
            tagInformation,
        )
        when (result) {
            is Result.Success -> {
                setViewState(viewState.copy(
                    basketButtonState = ButtonState.Enabled,
                    basketButtonMode = BasketAction.AddedToBasket
                ))
                // Switch the button to "view basket" shortly after the product was added.
                viewModelScope.launch {
                    // For example, if the product is added at t=0, the button shows AddedToBasket
                    // until about t=1000 ms and then ViewBasket. The copy is taken from the view
                    // state after the delay, so any other changes made during that second are
                    // kept.
                    delay(1000)
                    setViewState(viewState.copy(basketButtonMode = BasketAction.ViewBasket))
                }
            }
            is Result.Failure -> {
                setViewState(viewState.copy(
                    basketButtonState = ButtonState.Enabled
                ))
                navigateTo(ShowBasketDialog)
            }
        }
    }
}
