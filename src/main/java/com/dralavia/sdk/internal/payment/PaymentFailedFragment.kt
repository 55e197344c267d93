/*
 * Shows the checkout failure screen: it binds the inflated layout to a StoreDetailsBinding, fills
 * the logo and failure image from SlSession's text configuration, and wires the close, retry and
 * show-QR-code actions. Store details come from the PaymentViewModel's state flow. Navigation goes
 * through its destinations flow, which maps each event to a back-stack pop or a navigation action.
 * The binding exists only after onViewCreated has run, since onCreateView just inflates the
 * layout.
 */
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
import androidx.core.view.ViewCompat
import app.purchaselist.WindowInsetsListener
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.navigation.navigate
import ui.binding.CloseButtonBinding
import listeners.FragmentClickListener
import app.purchaselist.DefaultHolder
import app.purchaselist.DefaultHolder as NavigateBack
import app.purchaselist.NavigateToRedeem
import app.purchaselist.PurchaseListEmpty as NavigateToRedeemCompleted
import app.purchaselist.BaseState as PaymentFailedEvent
import app.purchaselist.PaymentFailedState
import app.purchaselist.PaymentViewModel
import app.ui.clipToCircleOutline

class PaymentFailedFragment : Fragment() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: StoreDetailsBinding

    internal val viewModel: PaymentViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sl_fragment_payment_failed, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another destination records the
        // screen again.
        AnalyticsDispatcher.trackScreen(Screen.CheckoutFailure)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every required view of the layout must be present, otherwise binding fails.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup ends in missingView when the view is absent, which throws with the resource
        // name; because missingView returns Nothing, each elvis result has a non-null type. The
        // help and retry-section lookups keep no result and serve only as presence checks.
        val closeButtonView = ViewBindings.findChildViewById<View>(view, R.id.closeButton)
            ?: missingView(R.id.closeButton)
        val closeButton = CloseButtonBinding(closeButtonView as ImageButton, 1)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.helpLayout)
            ?: missingView(R.id.helpLayout)
        ViewBindings.findChildViewById<TextView>(view, R.id.helpText)
            ?: missingView(R.id.helpText)
        ViewBindings.findChildViewById<TextView>(view, R.id.helpTitle)
            ?: missingView(R.id.helpTitle)
        val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
            ?: missingView(R.id.logo)
        val paymentFailedImage = ViewBindings.findChildViewById<ImageView>(view, R.id.paymentFailedImage)
            ?: missingView(R.id.paymentFailedImage)
        val retryButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.retryButton)
            ?: missingView(R.id.retryButton)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.retrySection)
            ?: missingView(R.id.retrySection)
        val showQrCodeLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.showQrCodeLayout)
            ?: missingView(R.id.showQrCodeLayout)
        val showQrCodeText = ViewBindings.findChildViewById<TextView>(view, R.id.showQrCodeText)
            ?: missingView(R.id.showQrCodeText)
        val storeNameText = ViewBindings.findChildViewById<SlStoreDetailsView>(view, R.id.storeNameText)
            ?: missingView(R.id.storeNameText)
        // The root view must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        binding = StoreDetailsBinding(
            view as ConstraintLayout, closeButton, logo, paymentFailedImage, retryButton,
            showQrCodeLayout, showQrCodeText, storeNameText
        )

        // With no logotype configured, the logo keeps whatever image the layout gives it.
        SlSession.state.textConfiguration.logotype?.let {
            binding.logo.setImageResource(it)
        }

        // The failure image is set and made visible only when a resource is configured; otherwise
        // its visibility stays as the layout defines it.
        SlSession.state.textConfiguration.paymentFailed?.let {
            binding.paymentFailedImage.setImageResource(it)
            binding.paymentFailedImage.visibility = View.VISIBLE
        }

        binding.closeButton.root.apply {
            clipToCircleOutline()
            // Closing pops the back stack directly instead of going through the view model.
            setOnClickListener { findNavController().popBackStack() }
        }

        // Retry: back to the checkout screen (the view model's DefaultHolder destination).
        binding.retryButton.setOnClickListener { viewModel.navigateTo(DefaultHolder) }

        // The layout's text is copied into a SpannableString, LinkSpanHelper adds a link span
        // using that same text as its string argument, and the spanned copy then replaces the
        // original text.
        val linkText = binding.showQrCodeText.text
        val spannable = SpannableString(linkText)
        LinkSpanHelper.applyLinkSpan(spannable, linkText, linkText.toString())
        binding.showQrCodeText.text = spannable

        // When the redeem toggle is off, only the text is hidden, and the layout gets no click
        // listener.
        if (SlSession.state.featureToggles.redeem) {
            binding.showQrCodeLayout.setOnClickListener(FragmentClickListener(1, this))
        } else {
            binding.showQrCodeText.visibility = View.GONE
        }

        // A state whose store is null leaves the store details view as it was rather than clearing
        // it.
        observe(viewModel.state) { result: PaymentFailedState ->
            result.store?.let {
                SlStoreDetailsView.bindDetails(
                    binding.storeNameText,
                    it.name,
                    it.region,
                    it.getOpeningStatusText(requireContext())
                )
            }
        }

        // NavigateBack is an alias of DefaultHolder, the same object the retry button hands to
        // navigateTo, so that event pops the back stack. Any other BaseState value falls into else
        // and is ignored.
        observe(viewModel.destinations) { result: PaymentFailedEvent ->
            when (result) {
                NavigateBack -> findNavController().popBackStack()
                NavigateToRedeem -> navigate(
                    ActionDirections(R.id.paymentFailedToRedeem)
                )
                NavigateToRedeemCompleted -> navigate(
                    ActionDirections(R.id.paymentFailedToRedeemCompleted)
                )
                else -> {}
            }
        }

        // Window insets for the root view are handed to WindowInsetsListener for this fragment
        // once all views are bound.
        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(this, 0))
    }
}
