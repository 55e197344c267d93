/*
 * Shows the checkout resolver as a bottom sheet that holds a Compose screen. onCreateDialog styles
 * the sheet's window, and onCreateView returns an empty ComposeView. onViewCreated starts
 * observing the view model and then fills that view. The screen sends user input to the view model
 * through postViewAction, and the actions the view model emits through its scope pick the next
 * step: checkout, going back, or the scan destination.
 */
package com.dralavia.sdk.internal.ui.basket.checkoutResolver

import android.app.Dialog
import app.ui.resolveColorAttr
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.checkout2.Content as CheckoutResolverScreen
import app.checkout2.CheckoutResolverViewModel
import app.checkout2.CloseAction
import app.checkout2.GuestCheckoutAction
import app.checkout2.LoginAction
import app.config.NavigationRouter
import app.config.SlSession
import app.flow.observe
import app.navigation.navigate as navigateTo
import systembars.decorFitsSystemWindows
import systembars.isLightStatusBars
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import theme.SlThemeContent

/**
 * Checkout Resolver Screen
 */
class CheckoutResolverFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the screen posts to the same instance that the
     * navigation observer listens to.
     */
    private val viewModel: CheckoutResolverViewModel by viewModels()

    // Draws the sheet edge to edge with light status bar icons and a
    // navigation bar in the surface colour.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val surfaceColor = requireActivity()
            .resolveColorAttr(R.attr.slColorSurfacePrimary)

        // If the window is null, this block is skipped and the dialog is returned unstyled.
        dialog.window?.apply {
            decorFitsSystemWindows = false
            isLightStatusBars = true
            navigationBarColor = surfaceColor
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Left empty here because onViewCreated sets its content, and the cast there depends on
        // this view being a ComposeView.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNavigationEvents()

        (view as ComposeView).setContent {
            SlThemeContent {
                Surface {
                    CheckoutResolverScreen(viewModel::postViewAction)
                }
            }
        }
    }

    /**
     * Guest checkout moves forward inside this fragment's navigation graph, and close pops this
     * sheet. Login goes to the session-wide navigator instead of this fragment's controller. Any
     * other action is ignored.
     */
    private fun observeNavigationEvents() = observe(viewModel.scope) { action ->
        when (action) {
            GuestCheckoutAction -> {
                navigateTo(
                    ActionOnlyNavDirections(R.id.checkoutResolverToCheckout)
                )
            }

            CloseAction -> {
                // Close only closes this sheet and returns to the previous destination.
                findNavController().popBackStack()
            }

            LoginAction -> {
                SlSession.navigator.navigate(NavigationRouter.Destination.ScanDestination)
            }

            else -> Unit
        }

    }
}
