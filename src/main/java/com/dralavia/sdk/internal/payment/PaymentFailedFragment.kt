package com.dralavia.sdk.internal.payment

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.AnalyticsDispatcher
import com.google.android.material.button.MaterialButton
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView
import app.config.SlSession
import app.checkout.binding.StoreDetailsBinding
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import app.event.Screen
import app.flow.observe
import extensions.LinkSpanHelper
import fragments.FragmentExtensions
import ui.binding.CloseButtonBinding
import listeners.FragmentClickListener
import payment.NavigateBack
import payment.NavigateToRedeem
import payment.NavigateToRedeemCompleted
import payment.PaymentFailedEvent
import app.purchaselist.PaymentFailedState
import app.purchaselist.PaymentViewModel
import payment.WindowInsetsListener
import viewcompat.ViewInsets
import app.ui.clipToCircleOutline

/**
 * Shown after a failed payment. It offers retry and close and, if enabled, a QR code link, and it
 * navigates on PaymentViewModel events.
 */
class PaymentFailedFragment : Fragment() {
    private lateinit var binding: StoreDetailsBinding

    private val viewModel: PaymentViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sl_fragment_payment_failed, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so every return to this screen is counted
        // again.
        AnalyticsDispatcher.trackScreen(Screen.CheckoutFailure)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every required view of the layout must be present, otherwise binding fails.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // helpLayout, helpText, helpTitle and retrySection are checked for presence only and are
        // not stored in the binding.
        val closeButtonView = FragmentExtensions.findChildViewById<View>(view, R.id.closeButton)
            ?: missingView(R.id.closeButton)
        // Throws ClassCastException if the closeButton view is not an ImageButton.
        val closeButton = CloseButtonBinding(closeButtonView as ImageButton, 1)
        FragmentExtensions.findChildViewById<LinearLayout>(view, R.id.helpLayout)
            ?: missingView(R.id.helpLayout)
        FragmentExtensions.findChildViewById<TextView>(view, R.id.helpText)
            ?: missingView(R.id.helpText)
        FragmentExtensions.findChildViewById<TextView>(view, R.id.helpTitle)
            ?: missingView(R.id.helpTitle)
        val logo = FragmentExtensions.findChildViewById<ImageView>(view, R.id.logo)
            ?: missingView(R.id.logo)
        val paymentFailedImage = FragmentExtensions.findChildViewById<ImageView>(view, R.id.paymentFailedImage)
            ?: missingView(R.id.paymentFailedImage)
        val retryButton = FragmentExtensions.findChildViewById<MaterialButton>(view, R.id.retryButton)
            ?: missingView(R.id.retryButton)
        FragmentExtensions.findChildViewById<LinearLayout>(view, R.id.retrySection)
            ?: missingView(R.id.retrySection)
        val showQrCodeLayout = FragmentExtensions.findChildViewById<LinearLayout>(view, R.id.showQrCodeLayout)
            ?: missingView(R.id.showQrCodeLayout)
        val showQrCodeText = FragmentExtensions.findChildViewById<TextView>(view, R.id.showQrCodeText)
            ?: missingView(R.id.showQrCodeText)
        val storeNameText = FragmentExtensions.findChildViewById<SlStoreDetailsView>(view, R.id.storeNameText)
            ?: missingView(R.id.storeNameText)
        // The layout root must be a ConstraintLayout, or this cast throws.
        binding = StoreDetailsBinding(
            view as ConstraintLayout, closeButton, logo, paymentFailedImage, retryButton,
            showQrCodeLayout, showQrCodeText, storeNameText
        )

        // With no branded logo, the image from the layout stays.
        SlSession.current.branding.logo?.let {
            binding.logo.setImageResource(it)
        }

        // The failure image is made visible only when branding supplies one; otherwise it keeps
        // the visibility set in the layout.
        SlSession.current.branding.paymentFailedImage?.let {
            binding.paymentFailedImage.setImageResource(it)
            binding.paymentFailedImage.visibility = View.VISIBLE
        }

        binding.closeButton.root.apply {
            clipToCircleOutline()
            setOnClickListener(com.adyen.checkout.dropin.ui.component.c_2(2, this@PaymentFailedFragment))
        }

        binding.retryButton.setOnClickListener(com.adyen.checkout.card.c_2(4, this))

        // The existing text is copied into a SpannableString and assigned back, so the link span
        // can be applied to the whole string.
        val linkText = binding.showQrCodeText.text
        val spannable = SpannableString(linkText)
        LinkSpanHelper.applyLinkSpan(spannable, linkText, linkText.toString())
        binding.showQrCodeText.text = spannable

        // With the feature off, only the text is hidden and the layout gets no click listener.
        if (SlSession.current.features.showQrCode) {
            binding.showQrCodeLayout.setOnClickListener(FragmentClickListener(1, this))
        } else {
            binding.showQrCodeText.visibility = View.GONE
        }

        // Store details are bound only when the state carries a store; a null store leaves the
        // view as it was last bound.
        observe(viewModel.state) { result: PaymentFailedState ->
            result.store?.let {
                SlStoreDetailsView.bindDetails(
                    binding.storeNameText,
                    it.name,
                    it.address,
                    it.formatDetails(requireContext())
                )
            }
        }

        // Event types not matched below are ignored.
        observe(viewModel.purchaseEvent) { result: PaymentFailedEvent ->
            when (result) {
                NavigateBack -> FragmentExtensions.navController(this).o()
                NavigateToRedeem -> FragmentExtensions.navigateSafely(
                    this,
                    ActionDirections(R.id.paymentFailedToRedeem)
                )
                NavigateToRedeemCompleted -> FragmentExtensions.navigateSafely(
                    this,
                    ActionDirections(R.id.paymentFailedToRedeemCompleted)
                )
                else -> {}
            }
        }

        ViewInsets.InsetsImpl.setOnApplyWindowInsetsListener(view, WindowInsetsListener(this, 0))
    }
}
