/*
 * Shows a bottom sheet whose body is a Compose screen driven by ShoppingBagDialogViewModel, and
 * turns that view model's navigation events into fragment actions. onCreateDialog styles the
 * sheet's window, and onCreateView supplies an empty ComposeView. onViewCreated first subscribes
 * to viewModel.destinations and then sets the Compose content, which reads viewModel.viewState and
 * sends user actions back through postViewAction. The events handled are dismissing the sheet,
 * moving on to basket transfer with the added item, and showing an error dialog with a retry
 * button.
 */
package com.dralavia.sdk.internal.ui.product.shoppingBags

import android.app.Dialog
import app.ui.resolveColorAttr
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType
import app.dialog.alertDialogBuilder as createAlertBuilder
import systembars.setLightNavigationBar as setLightNavigationBars
import systembars.setLightStatusBar as setLightStatusBars
import androidx.navigation.fragment.findNavController
import app.navigation.navigate
import app.flow.observe
import shoppingbag.AddItemEvent
import shoppingbag.BasketTransferDirections
import shoppingbag.DismissEvent
import shoppingbag.OnClickAction
import shoppingbag.ShoppingBagDialogContent
import shoppingbag.ShoppingBagDialogViewModel
import theme.SlThemeContent
import ui.DialogHolder as DialogShower

class ShoppingBagDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: ShoppingBagDialogViewModel by viewModels()
    private val dialogShower = DialogShower()

    /**
     * The window may be null, in which case no styling is applied; otherwise the navigation bar
     * takes the theme's slColorSurfacePrimary color so it blends with the sheet surface.
     */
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

    /**
     * onViewCreated casts this view back to ComposeView, so returning any other view type here
     * would make that cast throw.
     */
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

        observe(viewModel.destinations) { navAction ->
            when (navAction) {
                is DismissEvent -> findNavController().popBackStack()
                is AddItemEvent -> {
                    // The added item is wrapped as a PayNow transfer and handed to the basket
                    // transfer destination.
                    val action = BasketTransferDirections(TransferType.PayNow(navAction.item))
                    navigate(action)
                }
                is OnClickAction -> {
                    // The retry button only calls the action's onClick, so the failed step runs
                    // again only when the user taps it; the built dialog goes to dialogShower
                    // instead of being shown directly.
                    requireContext().createAlertBuilder()
                        .setTitle(R.string.sl_general_undefinedProblem_error_label)
                        .setMessage(R.string.sl_general_undefinedProblem_error_text)
                        .setPositiveButton(
                            R.string.sl_general_retry_action,
                        ) { _, _ -> navAction.onClick() }
                        .also { dialogShower.show(it.create()) }
                }
            }
        }

        (view as ComposeView).setContent {
            SlThemeContent {
                Surface {
                    ShoppingBagDialogContent(
                        viewState = viewModel.viewState,
                        postViewAction = viewModel::postViewAction,
                    )
                }
            }
        }
    }
}
