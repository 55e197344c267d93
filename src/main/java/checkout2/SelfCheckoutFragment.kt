/*
 * Runs the self checkout screen, covering the bag counter, the email input or collapsed details
 * card, the terms and privacy text, optional location verification and the payment summary. Clicks
 * go to SelfCheckoutViewModel and CheckoutViewModel, and every emission of mutableState redraws
 * the whole screen. Events from destinations become queued error dialogs or navigation.
 * onViewCreated wires listeners and observers once per view. onResume recomputes whether the input
 * fields are collapsed each time the screen comes back.
 */
package checkout2

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.hm.checkout.R
import app.checkout.binding.CheckoutBinding as SlFragmentSelfCheckoutBinding
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import app.config.SlSession
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.dialog.alertDialogBuilder as createAlertDialogBuilder
import app.flow.observe
import extensions.setClickableSpan
import extensions.setColorSpan
import extensions.setUnderlineSpan
import checkout.location.CheckoutLocationFragment
import checkout.location.CheckoutLocationViewModel
import app.navigation.navigate as navigateTo
import app.basket3.Price
import app.repository.AlarmDeactivationStyle
import textfields.setTextIfChanged
import app.ui.resolveColorAttr
import ui.DialogQueue
import app.ui.clipToCircleOutline

/**
 * Displays the Self Checkout user interface and renders the state provided by [SelfCheckoutViewModel].
 */
internal class SelfCheckoutFragment @JvmOverloads constructor(
    val additionalItem: SlAdditionalItem? = null,
) : Fragment() {

    /**
     * Bound to the view returned by onCreateView, so it can only be used while that view exists.
     */
    private val binding by viewBinding(SlFragmentSelfCheckoutBinding::bind)

    /**
     * Scoped to the parent fragment through requireParentFragment, so this fragment must be hosted
     * as a child fragment, and the instance is shared with the parent.
     */
    internal val viewModel: SelfCheckoutViewModel by viewModels({ requireParentFragment() })

    internal val parentViewModel: HomeDeliveryViewModel by viewModels({ requireParentFragment() })

    /**
     * Scoped to this fragment, unlike the others. Its state is read only when the location
     * verification toggle is on.
     */
    private val locationViewModel: CheckoutLocationViewModel by viewModels()

    /**
     * Parent-scoped. It receives the checkout info when the continue button is tapped.
     */
    private val paymentViewModel: CheckoutViewModel by viewModels({ requireParentFragment() })

    private val dialogQueue = DialogQueue()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attaching because the fragment manager attaches the returned root
        // itself. The binding delegate later binds to this same view.
        return SlFragmentSelfCheckoutBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        viewModel.setState(
            viewModel.state.copy(
                collapseInputFields = if (viewModel.userVerified) {
                    true
                } else {
                    val email = viewModel.state.checkoutInfo.email
                    email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                },
            ),
        )
        binding.root.requestLayout()
        if (!viewModel.userVerified) {
            // Only unverified users see the email field, so only they get the stored email copied
            // into it on each resume.
            val userInformation = viewModel.mutableState.value.checkoutInfo
            with(binding.emailInput) {
                setTextIfChanged(this, userInformation.email)
            }
            val hintText = getString(R.string.sl_checkout_customerEmail_text)
            // An empty resource leaves whatever helper text the layout already has.
            if (hintText.isNotEmpty()) {
                binding.emailInputLayout.helperText = hintText
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // JvmOverloads provides a no-argument constructor, and with it additionalItem is null
        // here.
        viewModel.onViewCreated(additionalItem)

        // Tapping edit clears the collapse flag, and the state observer then hides the card and
        // shows the input layout.
        binding.detailsCard.setOnEditClickedListener {
            viewModel.setState(viewModel.state.copy(collapseInputFields = false))
        }
        binding.addBagButton.apply {
            clipToCircleOutline()
            setOnClickListener {
                viewModel.onBagsIncreaseClicked()
            }
        }

        binding.removeBagButton.apply {
            clipToCircleOutline()
            setOnClickListener {
                viewModel.onBagsDecreaseClicked()
            }
        }
        binding.emailInput.setOnEditorActionListener(EmailEditorActionListener(this))
        binding.paymentSummary.checkoutGuestTermsAndConditionsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTermsAccepted(isChecked)
        }
        binding.paymentSummary.continueToPaymentButton.setOnClickListener {
            // Shows the spinner before the payment call. The lambda passed as the last argument
            // hands control back to viewModel once the payment view model invokes it.
            viewModel.setState(viewModel.state.copy(showPaymentButtonSpinner = true))
            paymentViewModel.onPaymentButtonClicked(viewModel.checkoutInfo()) { viewModel.onPaymentButtonDone() }
        }
        if (!viewModel.userVerified) {
            // The action strings are inserted into the formatted texts so that the span helpers
            // can find them as substrings of fullText.
            val fullText =
                getString(R.string.sl_checkout_termsAndConditions_text, getString(R.string.sl_checkout_termsAndConditions_action)) +
                    " " +
                        getString(R.string.sl_checkout_privacyPolicy_text, getString(R.string.sl_checkout_privacyPolicy_action))

            val termsAction = TermsAndConditionsAction2(this)
            val privacyAction = PrivacyPolicyAction(this)
            val spannableString = SpannableString(fullText)
            // Maps each visible action text to its click handler. If both action strings were
            // equal, the map would keep only the second entry.
            val links = mapOf(
                getString(R.string.sl_checkout_termsAndConditions_action) to termsAction,
                getString(R.string.sl_checkout_privacyPolicy_action) to privacyAction,
            )
            // Clickable, underline and colour spans are applied in three passes over the same
            // action substrings.
            for ((part, action) in links) {
                spannableString.setClickableSpan(fullText, part, action)
            }

            for (part in links.keys.toList()) {
                spannableString.setUnderlineSpan(fullText, part)
            }

            val tintedParts = links.keys.toList()
            val color = requireActivity().resolveColorAttr(R.attr.slColorTextTertiary)
            for (part in tintedParts) {
                spannableString.setColorSpan(fullText, part, color)
            }
            binding.paymentSummary.checkoutGuestTermsAndConditionsText.text = spannableString
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            binding.paymentSummary.checkoutGuestTermsAndConditionsText.movementMethod = LinkMovementMethod()
        } else {
            // Verified users never see the checkbox, so setTermsAccepted is never called from it
            // for them.
            binding.paymentSummary.checkoutGuestTermsAndConditionsText.isVisible = false
            binding.paymentSummary.checkoutGuestTermsAndConditionsCheckBox.isVisible = false
        }

        // The feature toggle is read once per view creation. Later toggle changes do not add or
        // remove the location section.
        if (SlSession.state.featureToggles.locationVerification) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add<CheckoutLocationFragment>(R.id.checkoutLocationContainer)
            }
            binding.checkoutLocationContainer.isVisible = true
            // Copies the location fragment's verification state into the checkout view model.
            observe(locationViewModel.stateFlow) { state ->
                viewModel.verificationStatus.value = state.verificationState
            }
        }
        if (!viewModel.userVerified) {
            // The email watcher is attached only for unverified users, matching the email field
            // being used only for them.
            binding.emailInput.addTextChangedListener(EmailTextWatcher(this))
        }
        observe(viewModel.mutableState) { state ->
            binding.bagPrice.text = state.shoppingBags.pricePerBag?.let { price ->
                " (${price.toDisplayString(true)})"
            } ?: ""

            // When the bag price is known the total is price times quantity, so 0.50 with 3 bags
            // gives 1.50 in the same currency. A quantity of zero or a missing price shows an
            // empty string.
            binding.totalBagPrice.text = if (state.shoppingBags.quantity > 0) {
                val totalPrice = state.shoppingBags.pricePerBag?.let { price ->
                    Price(price.amount.multiply(state.shoppingBags.quantity.toBigDecimal()), price.currency)
                }
                totalPrice?.toDisplayString(true) ?: ""
            } else {
                ""
            }
            binding.bagCount.text = state.shoppingBags.quantity.toString()
            binding.addBagButton.isEnabled = state.addBagButtonEnabled
            binding.removeBagButton.isEnabled = state.removeBagButtonEnabled
            val detailsLabels = mutableListOf(
                state.checkoutInfo.email,
            )
            if (state.checkoutInfo.name != "") {
                detailsLabels.add(0, state.checkoutInfo.name)
            }
            binding.detailsCard.setValues(detailsLabels)
            // When the store is null the message keeps its previous text. Any style other than the
            // three listed falls back to the default instructions.
            state.store?.let { store ->
                binding.paymentInfoMessage.text = when (store.alarmDeactivationStyle) {
                    AlarmDeactivationStyle.Automatic -> {
                        getString(R.string.sl_checkout_instructionsAutomatic_text)
                    }

                    AlarmDeactivationStyle.SelfService -> {
                        getString(R.string.sl_checkout_instructionsSelfService_text)
                    }

                    AlarmDeactivationStyle.StaffAssisted -> {
                        getString(R.string.sl_checkout_instructionsStaffAssisted_text)
                    }

                    else -> getString(R.string.sl_checkout_instructionsDefault_text)
                }
            }
            if (state.collapseInputFields) {
                binding.detailsInputLayout.isVisible = false
                binding.detailsCard.isVisible = true
            } else {
                binding.detailsCard.isVisible = false
                binding.detailsInputLayout.isVisible = true
            }
            binding.detailsCard.setEditable(state.detailsCardIsEditable)

            // Payment Summary
            val paymentBreakDownEnabled = SlSession.state.featureToggles.checkoutOrderDetails
            // vatIncludedInPrice is a nullable Boolean: true shows the total row, false shows the
            // estimated sales tax row, and null hides both.
            val isTotalSectionVisible = state.paymentSummary.vatIncludedInPrice == true
            binding.paymentSummary.totalPriceText.isVisible = isTotalSectionVisible
            binding.paymentSummary.estimatedSalesTax.isVisible = state.paymentSummary.vatIncludedInPrice == false
            binding.paymentSummary.orderDetailsAction.isVisible = isTotalSectionVisible && paymentBreakDownEnabled

            // The underline flag and click listener are set again on every emission, and each one
            // replaces the previous.
            binding.paymentSummary.orderDetailsAction.apply {
                this.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { viewModel.sendCheckoutEvent() }
            }
            // When totalTaxes is null, the amount text and the details action keep their values
            // from the previous emission. The formatted amount gets a leading space, plus a
            // trailing space when the breakdown is enabled.
            state.paymentSummary.totalTaxes?.let { vouchersTotalAmount ->
                val vouchersTotalFormatted = vouchersTotalAmount.toDisplayString(true)
                binding.paymentSummary.estimatedSalesTaxAmount.text =
                    " $vouchersTotalFormatted${if (paymentBreakDownEnabled) " " else ""}"
                binding.paymentSummary.estimatedSalesTaxDetailsAction.isVisible =
                    state.paymentSummary.vatIncludedInPrice == false && paymentBreakDownEnabled
                binding.paymentSummary.estimatedSalesTaxDetailsAction.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                binding.paymentSummary.estimatedSalesTaxDetailsAction.setOnClickListener {
                    viewModel.sendCheckoutEvent()
                }
            }

            binding.paymentSummary.totalPriceSpinner.isVisible =
                state.paymentSummary.isLoading

            binding.paymentSummary.totalPrice.text =
                state.paymentSummary.totalCharge?.toDisplayString(true) ?: ""
            // Text and visibility both follow totalCharge, so a null charge hides the row instead
            // of showing an empty amount.
            binding.paymentSummary.totalPrice.isVisible = state.paymentSummary.totalCharge != null

            binding.paymentSummary.continueToPaymentButton.isEnabled = state.paymentSummary.actionButtonEnabled
            binding.paymentSummary.continueToPaymentButton.setLoading(state.showPaymentButtonSpinner)
        }

        observe(viewModel.destinations) { event ->
            when (event) {
                is SelfCheckoutViewModel.DismissEvent -> {
                    // Passing null for onCancel gives a dialog with only the retry button and no
                    // cancel listener.
                    dialogQueue.enqueue(showErrorDialog(event.onDismiss, null))
                }

                is SelfCheckoutViewModel.BackEvent -> {
                    // Here the back handler is added both as the cancel button and as the cancel
                    // listener.
                    dialogQueue.enqueue(showErrorDialog(event.onBackPressed, PopBackStackCallback(this)))
                }

                is SelfCheckoutViewModel.PaymentEvent -> {
                    // Carries the name, email and bag count from the event into the order details
                    // navigation arguments.
                    navigateTo(CheckoutToOrderDetailsArgs(event.name, event.email, event.bagCount))
                }
            }
        }
    }

    /**
     * Only builds the dialog and does not show it. Callers hand the result to dialogQueue.
     */
    private fun showErrorDialog(onRetry: () -> Unit, onCancel: (() -> Unit)?): AlertDialog {
        val builder = createAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.sl_general_undefinedProblem_error_label)
        builder.setMessage(R.string.sl_general_undefinedProblem_error_text)
        // The positive button always runs onRetry, whatever event produced the dialog.
        builder.setPositiveButton(R.string.sl_general_retry_action) { _, _ -> onRetry.invoke() }
        // The cancel button and cancel listener are added only when onCancel is given.
        onCancel?.let {
            builder.setNegativeButton(R.string.sl_general_cancel_action) { _, _ -> onCancel.invoke() }
            builder.setOnCancelListener { onCancel.invoke() }
        }
        return builder.create()
    }
}
