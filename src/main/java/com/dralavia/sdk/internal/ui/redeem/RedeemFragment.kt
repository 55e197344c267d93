/*
 * Shows the redeem screen with a scannable basket code, store details and the amount to pay. Each
 * time the fragment starts, it asks the view model to submit the basket. Every state emission
 * redraws the store details, amount, savings and code image. One-off events then either close the
 * screen or move on to the redeem-completed screen. The root view is padded below the status area
 * by the system-bar top inset.
 */
package com.dralavia.sdk.internal.ui.redeem

import analytics.AnalyticsDispatcher
import app.ui.clipToCircleOutline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.config.SlSession
import app.event.Screen
import barcode.createBarcodeBitmap
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import app.checkout.binding.RedeemCodeBinding as SlFragmentRedeemBinding
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView
import app.flow.observe as collectFlow
import app.navigation.navigate
import redeem.RedeemEvent
import redeem.RedeemViewModel

class RedeemFragment : Fragment() {

    internal val binding by viewBinding(SlFragmentRedeemBinding::bind)
    private val viewModel: RedeemViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SlFragmentRedeemBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.Redeem)
    }

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart and not onViewCreated, the basket is submitted again every
        // time the screen returns to the foreground.
        viewModel.submitBasket()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SlSession.state.textConfiguration.logotype?.let { binding.redeemLogo.setImageResource(it) }

        binding.closeButton.root.apply {
            clipToCircleOutline()
            setOnClickListener {
                // This pops only this screen, unlike the completed screen, which pops back to the
                // basket.
                this@RedeemFragment.findNavController().popBackStack()
            }
        }

        collectFlow(viewModel.stateFlow) { state ->
            SlStoreDetailsView.bindDetails(
                binding.redeemBralaVexView,
                state.store?.name ?: "",
                state.store?.region,
                state.store?.getOpeningStatusText(requireContext())
            )

            // The discounted price wins over the original; for example, with no discount price and
            // an original price, the original price is shown, and with neither price the text is
            // empty.
            val amountText = state.discountPrice?.toDisplayString(true)
                ?: state.originalPrice?.toDisplayString(true)
                ?: ""
            binding.amountToPay.text = amountText

            // Both conditions must hold, so an empty basket hides the amount even when a price
            // exists.
            val showAmount = state.itemCount > 0 && amountText.isNotEmpty()
            binding.amountToPayText.visibility = if (showAmount) View.VISIBLE else View.GONE
            binding.amountToPay.visibility = if (showAmount) View.VISIBLE else View.GONE
            // The savings text is only written when a discount exists; when it is null, the
            // visibility lines below hide any earlier text.
            state.discount?.let {
                binding.youWillSaveAmount.text = it.toDisplayString(true)
            }
            binding.youWillSaveText.visibility =
                if (state.discount != null) View.VISIBLE else View.GONE
            binding.youWillSaveAmount.visibility =
                if (state.discount != null) View.VISIBLE else View.GONE

            // Render the basket id as the code image shown to the cashier
            state.basketId?.let { id ->
                binding.redeemCodeImage.setImageBitmap(createBarcodeBitmap(id))
            }
        }

        collectFlow(viewModel.events) { redeemEvent ->
            when (redeemEvent) {
                // RedeemDone closes this screen, while RedeemRequest moves on to the completed
                // screen through the action id.
                RedeemEvent.RedeemDone -> findNavController().popBackStack()
                RedeemEvent.RedeemRequest -> navigate(
                    ActionOnlyNavDirections(R.id.redeemToRedeemCompleted)
                )
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { insetsView, insets ->
            insetsView.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }
}
