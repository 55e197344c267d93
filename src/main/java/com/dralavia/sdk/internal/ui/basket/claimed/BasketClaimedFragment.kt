/*
 * Shows the basket-claimed sheet as a Compose screen whose transfer type follows the claimed
 * basket passed in the navigation arguments. Before any content is set, onViewCreated writes that
 * transfer type into the view model's state. It then observes the view model's destinations and
 * builds the screen from that state, with postViewAction as its input callback. NavigateToBasket
 * pops this sheet, and NavigateToCheckout moves on to checkout with the same claimed basket.
 */
package com.dralavia.sdk.internal.ui.basket.claimed

import android.app.Dialog
import app.ui.resolveColorAttr
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.basket.claimed.BasketClaimedArgs
import app.basket.claimed.BasketClaimedScreen
import app.basket.claimed.BasketClaimedViewModel
import app.basket.claimed.BasketClaimedToCheckoutDirections
import app.basket.claimed.TransferType as BasketTransferType
import app.basket.claimed.NavigateToBasket
import app.basket.claimed.NavigateToCheckout
import app.flow.observe
import app.navigation.navigate as navigateTo
import systembars.decorFitsSystemWindows
import systembars.isLightStatusBars
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.data.SlTransferBasketAction
import theme.SlThemeContent

/**
 * Basket Claimed Screen
 */
class BasketClaimedFragment : BottomSheetDialogFragment() {

    private val viewModel: BasketClaimedViewModel by viewModels()
    /**
     * Read from the fragment's arguments on first access. The same claimedBasket sets the transfer
     * type and is forwarded to checkout.
     */
    private val args: BasketClaimedArgs by navArgs()

    // Draws the sheet edge to edge with light status bar icons and a
    // navigation bar in the brand colour.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Resolves the brand secondary colour from the theme, and it is then used for the
        // navigation bar.
        val surfaceColor = requireActivity()
            .resolveColorAttr(R.attr.slColorBrandSecondary)

        dialog.window?.apply {
            isLightStatusBars = true
            decorFitsSystemWindows = false
            navigationBarColor = surfaceColor
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Runs before setContent so that the first composition already shows the right type: a
            // basket whose action is Checkout gets PayNow, and any other action gets Transfer.
            // Only transferType changes, because copy keeps the rest of the current state.
            val basket = args.claimedBasket
            setViewState(
                getViewState().copy(
                    transferType = if (basket.action == SlTransferBasketAction.Checkout) BasketTransferType.PayNow
                    else BasketTransferType.Transfer
                )
            )
        }

        observeNavigationEvents()

        (view as ComposeView).setContent {
            SlThemeContent {
                Surface {
                    // getViewState is called inside the composition, after the transfer type has
                    // been set above.
                    BasketClaimedScreen(
                        viewModel.getViewState(),
                        viewModel::postViewAction
                    )
                }
            }
        }
    }

    private fun observeNavigationEvents() = observe(viewModel.destinations) { action ->
        when (action) {
            NavigateToBasket -> {
                // Goes back by popping this sheet off the stack instead of pushing a basket
                // destination.
                findNavController().popBackStack()
            }

            NavigateToCheckout -> {
                // Forwards the same claimed basket from the arguments, so checkout receives the
                // basket this sheet was opened with.
                navigateTo(BasketClaimedToCheckoutDirections(args.claimedBasket))
            }
        }
    }
}
