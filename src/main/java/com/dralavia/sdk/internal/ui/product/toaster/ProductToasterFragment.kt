/*
 * Shows a product summary as a bottom sheet, drawn with Compose from ProductToasterViewModel, and
 * reacts to that view model's navigation events. The navigation arguments carry the product and
 * its barcode. onViewCreated copies them into the view model, works out whether the item is
 * already in the basket, and seeds the view state from the product and the derived button state.
 * Only after that does it post ViewCreated. The event observer is registered before any of this,
 * and its branches pop back, open the scanned product details, return to the scanner graph and
 * open the account screen, or show a basket dialog.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import android.app.Dialog
import app.ui.resolveColorAttr
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.config.NavigationRouter
import app.config.SlSession
import app.toaster.BasketAction
import app.toaster.ProductClosedEvent as NavigateBack
import app.toaster.ProductToasterFragmentArgs
import app.toaster.ProductToasterToScannedProductDetails
import app.toaster.ViewCreated
import app.toaster.ShowBasketDialog
import app.toaster.ToasterDismissed
import app.toaster.ToasterHidden
import app.ui.buttons.ButtonState
import barcodes.isInBasket
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import com.dralavia.sdk.internal.common.ProcessedBarcode
import dialogs.createBasketDialog
import systembars.setLightNavigationBar as setLightNavigationBars
import systembars.setLightStatusBar as setLightStatusBars
import androidx.navigation.fragment.findNavController
import app.navigation.navigate
import app.flow.observe
import theme.SlThemeContent
import ui.DialogHolder as DialogShower

internal class ProductToasterFragment : BottomSheetDialogFragment() {
    private val navArgs: ProductToasterFragmentArgs by navArgs()
    /**
     * Internal rather than private, so other code in the same module can reach the view model
     * through the fragment.
     */
    internal val viewModel: ProductToasterViewModel by viewModels()
    private val dialogShower = DialogShower()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                val surfaceColor = requireActivity().resolveColorAttr(
                    R.attr.slColorSurfacePrimary,
                )
                window?.run {
                    setLightStatusBars(isLight = false)
                    setLightNavigationBars(isLight = true)
                    navigationBarColor = surfaceColor
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Any event other than the four matched here falls into the else branch and is ignored.
        observe(viewModel.destinations) { navAction ->
            when (navAction) {
                NavigateBack -> findNavController().popBackStack()
                ToasterDismissed -> navigate(
                    ProductToasterToScannedProductDetails(navArgs.navArgs),
                )

                ToasterHidden -> {
                    // Pops back to the scanner graph while keeping it on the stack, because
                    // inclusive is false. It then asks the session-wide navigator to open the
                    // account destination.
                    findNavController().popBackStack(R.id.scannerNavGraph, false)
                    SlSession.navigator.navigate(NavigationRouter.Destination.AccountDestination)
                }

                ShowBasketDialog -> dialogShower.show(
                    createBasketDialog(),
                )
                else -> Unit
            }
        }

        (view as ComposeView).setContent {
            SlThemeContent {
                ProductToasterSheet(this)
            }
        }
        // The steps run in a fixed order: product and barcode first, then the view state, then
        // ViewCreated. This way the state is already filled in when ViewCreated is posted.
        viewModel.apply {
            val product = navArgs.navArgs.product
            val barcode = navArgs.navArgs.barcode
            this.product = product
            this.barcode = barcode
            // A data-matrix item that is already in the basket shows as added, with the button disabled.
            val basketAction = addToBasketUseCase.basketState.value?.let { basket ->
                val currentBarcode = this.barcode
                // The barcode is copied into a local val because a mutable property cannot be
                // smart-cast to DataMatrix. For example, a DataMatrix barcode found in the basket
                // gives AddedToBasket. A DataMatrix not in the basket, any other barcode type, or
                // a null basketState all give AddToBasket.
                if (currentBarcode is ProcessedBarcode.DataMatrix && currentBarcode.isInBasket(basket)) {
                    BasketAction.AddedToBasket
                } else {
                    BasketAction.AddToBasket
                }
            } ?: BasketAction.AddToBasket
            // AddedToBasket disables the button; the only other value reaching here, AddToBasket,
            // keeps it enabled.
            val buttonState = if (basketAction == BasketAction.AddedToBasket) {
                ButtonState.Disabled
            } else {
                ButtonState.Enabled
            }
            // The copy arguments are positional, so their order must match the view state's
            // parameter order. If that order changes and the types still line up, values would
            // land in the wrong fields with no compile error.
            setViewState(
                getViewState().copy(
                    product.coverImage()?.url,
                    product.name,
                    product.colorName,
                    product.sizeName,
                    product.topCategory?.name,
                    product.originalPrice,
                    product.discountPrice,
                    buttonState,
                    basketAction,
                ),
            )
            postViewAction(ViewCreated)
        }
    }
}
