/*
 * Shows the confirmation screen after a redeem. A screen view is reported on each resume. A
 * confirmation event is sent once, when the view is created, for the basket active at that moment.
 * The logo, optional success image and store details come from the session text configuration and
 * the basket view model's top-bar store. Back press and the close button both return to the basket
 * screen, and the root view is padded above the system bars.
 */
package com.dralavia.sdk.internal.ui.redeem

import analytics.AnalyticsDispatcher
import app.ui.clipToCircleOutline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.basket.BasketViewModel
import app.config.SlSession
import app.event.Screen
import app.event.ScreenEvent
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import app.checkout.binding.PaymentSuccessBinding as SlFragmentRedeemCompletedBinding
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView
import app.flow.observe as collectFlow
import kotlinx.coroutines.flow.map

/**
 * Screen shown once a redeem has been completed.
 */
class RedeemCompletedFragment : Fragment() {

    private val binding by viewBinding(SlFragmentRedeemCompletedBinding::bind)
    private val viewModel: BasketViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated here and not attached, because the fragment adds it to the
        // container itself.
        return SlFragmentRedeemCompletedBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.RedeemSuccess)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the current basket state once instead of collecting it, so later basket changes
        // send no further confirmation event, and no event is sent when there is no active basket.
        viewModel.basketState.value.activeBasket?.let {
            AnalyticsDispatcher.track(ScreenEvent.RedeemConfirmation(it), null)
        }

        SlSession.state.textConfiguration.logotype?.let { binding.redeemLogo.setImageResource(it) }
        // With no success image configured, the image view keeps the visibility set in the layout.
        SlSession.state.textConfiguration.paymentSuccess?.let {
            binding.paymentSuccessImage.setImageResource(it)
            binding.paymentSuccessImage.visibility = View.VISIBLE
        }

        // A null store still binds, with an empty name and null region and opening status.
        collectFlow(viewModel.topBarState.map { it.store }) { store ->
            val bralaVexView: SlStoreDetailsView = binding.redeemBralaVexView
            SlStoreDetailsView.bindDetails(
                bralaVexView,
                store?.name ?: "",
                store?.region,
                store?.getOpeningStatusText(requireContext())
            )
        }

        // Because the callback is tied to the view lifecycle, it is removed when the view is
        // destroyed; popping to the basket destination with inclusive false leaves the basket on
        // top and drops everything above it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            this@RedeemCompletedFragment.findNavController().popBackStack(R.id.basketFragment, false)
        }

        binding.closeButton.root.apply {
            clipToCircleOutline()
            setOnClickListener {
                this@RedeemCompletedFragment.findNavController().popBackStack(R.id.basketFragment, false)
            }
        }

        // Returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetsView, insets ->
            insetsView.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
    }
}
