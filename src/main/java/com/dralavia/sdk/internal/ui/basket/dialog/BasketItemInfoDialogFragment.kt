/*
 * Shows one basket item in a bottom sheet, styled and filled from navigation arguments and session
 * settings. onCreateDialog styles the window, and onCreateView returns an empty ComposeView.
 * onViewCreated then writes the starting state into the view model, starts collecting wishlist
 * updates, and watches for navigation and error events. Last, it sets the Compose content, which
 * reads that state and sends user actions back to the view model. Errors are mapped with
 * distinctUntilChanged, so the same error shows only one dialog, and a cleared (null) error shows
 * nothing.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import android.annotation.SuppressLint
import app.ui.resolveColorAttr
import systembars.setLightStatusBar
import systembars.setLightNavigationBar
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.basket2.BasketItemInfoDialogFragmentArgs
import app.basket2.BasketItemInfoDialogViewModel
import app.basket2.BasketItemScreen
import app.basket2.NavigateBack
import app.basket2.ProductUpdateHandler
import app.config.SlSession as SdkSession
import app.ui.collectFlow
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import components.ModalContainer
import app.mapper.BasketMapper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ui.DialogHolder
import app.flow.observe
import theme.SlThemeContent as SdkTheme

internal class BasketItemInfoDialogFragment : BottomSheetDialogFragment() {

    private val args by navArgs<BasketItemInfoDialogFragmentArgs>()

    private val viewModel by viewModels<BasketItemInfoDialogViewModel>()

    /**
     * Holds the dialogs this fragment shows, such as the error dialog raised from the view state.
     */
    private val dialogs = DialogHolder()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Styles the dialog built by the superclass before returning it. If the dialog has no
        // window, the apply block is skipped and the dialog is left unstyled.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            val colorSurfacePrimary = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary)
            dialog.window?.apply {
                setLightStatusBar(true)
                setLightNavigationBar(false)
                // Matches the navigation bar to the colour resolved from the theme attribute
                // slColorSurfacePrimary.
                navigationBarColor = colorSurfacePrimary
            }
        }
    }

    /**
     * The view is a bare ComposeView, so its content can only be set in onViewCreated, which casts
     * the view back to this type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seed the view state from the navigation arguments and the session configuration
        val basketItem = args.basketItem
        // All three conditions must hold. For example, a resale item in a session with the
        // wishlist toggle on still gets no wishlist option, and it gets no share option either.
        val showWishlistOption = SdkSession.state.featureToggles.wishlist &&
            !SdkSession.isSessionActive &&
            !basketItem.product.isResaleItem
        val showPauseOption = SdkSession.state.featureToggles.pauseEnabled
        // copy keeps every other field of the current state and replaces only these five.
        viewModel.mutableViewState.value = viewModel.viewState.value.copy(
            basketItem = basketItem,
            isWishlistItem = viewModel.wishlistInteractor.containsProduct(basketItem.product),
            showPauseOption = showPauseOption,
            showWishlistOption = showWishlistOption,
            showShareOption = !basketItem.product.isResaleItem && !basketItem.product.onlineUrl.isNullOrEmpty(),
        )
        // Wishlist emissions are passed to a handler bound to this item, so updates apply only to
        // the item shown.
        viewModel.collectFlow(viewModel.wishlistFlow, ProductUpdateHandler(viewModel, basketItem))

        observe(viewModel.scope) { navAction ->
            if (navAction == NavigateBack) {
                // Only NavigateBack closes the sheet; any other value from this stream is ignored.
                findNavController().popBackStack()
            }
        }
        // A failed remove or pause shows the error.
        observe(viewModel.viewState.map { it.error }.distinctUntilChanged()) { error ->
            if (error != null) dialogs.show(BasketMapper.map(this))
        }
        (view as ComposeView).setContent {
            SdkTheme {
                ModalContainer {
                    Surface {
                        // The screen gets the state flow itself rather than a snapshot, so it
                        // redraws on each change. Its events go through postViewAction to the view
                        // model.
                        BasketItemScreen(
                            viewState = viewModel.viewState,
                            postViewAction = viewModel::postViewAction
                        )
                    }
                }
            }
        }
    }

}
