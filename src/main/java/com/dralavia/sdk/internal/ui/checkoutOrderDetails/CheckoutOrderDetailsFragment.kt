/*
 * Shows checkout order details in a Compose screen inside a fragment. When the view is created, it
 * copies the navigation arguments into the view model and asks it to load the order details. It
 * then pops the back stack whenever a NavigateBack event arrives. BasketScreen draws the view
 * model's read-only UI state and sends user actions back through postViewAction.
 */
package com.dralavia.sdk.internal.ui.checkoutOrderDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.checkout3.BasketScreen
import app.checkout3.CheckoutOrderDetailsFragmentArgs
import app.checkout3.CheckoutOrderDetailsViewModel
import app.checkout3.DefaultViewAction as NavigateBack
import app.flow.observe as observeEvents
import theme.SlThemeContent as TopLevelContent
import theme.SlThemeContent

internal class CheckoutOrderDetailsFragment : Fragment() {

    private val viewModel by viewModels<CheckoutOrderDetailsViewModel>()
    private val args by navArgs<CheckoutOrderDetailsFragmentArgs>()

    /**
     * Returns an empty ComposeView. Its content is set in onViewCreated, which casts the view back
     * to ComposeView and depends on this type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three inputs are assigned before getOrderDetails is called.
        viewModel.apply {
            couponCode = args.name
            giftCardCode = args.email
            page = args.shoppingBagQuantity
            getOrderDetails()
        }
        observeEvents(viewModel.scope) { event ->

            when (event) {
                // An event other than NavigateBack matches no branch and is ignored.
                NavigateBack -> findNavController().popBackStack()
            }
        }
        (view as ComposeView).apply {
            setContent {
                SlThemeContent {
                    TopLevelContent {
                        Surface {
                            BasketScreen(viewModel.readOnlyUiState, viewModel::postViewAction)
                        }
                    }
                }
            }
        }
    }
}
