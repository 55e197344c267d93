/*
 * Drives the checkout screen by binding the basket summary, terms, QR-code help text and one or
 * two checkout tabs, then reacting to the view model's one-off destinations and its state. When a
 * PaymentMethodsEvent arrives, it builds Adyen card, Google Pay and drop-in configurations and
 * launches DropIn. The outcome comes back through onActivityResult, which reports analytics and
 * either completes the purchase through the view model or sends a DismissEvent. The paymentStarted
 * flag links these paths: it is set when the drop-in starts, blocks a second launch, is cleared on
 * any activity result, and makes onStart ask for the payment status on compact devices.
 * paymentModes supplies both the pager pages and the tab indexes, so the two always share one
 * order.
 */
package com.dralavia.sdk.internal.ui.checkout

import android.content.Intent
import app.ui.resolveColorAttr
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import config.CheckoutEnvironment as AdyenSettings
import analytics.AnalyticsDispatcher
import model.CachedBasketForPaymentConfirmation as BasketCache
import checkout2.BackToBasket
import checkout2.CheckoutFragmentArgs
import checkout2.CheckoutPagerAdapter
import checkout2.CheckoutTabSelectedListener
import checkout2.CheckoutToPaymentSuccess
import checkout2.CheckoutType
import checkout2.CheckoutViewModel
import checkout2.CloseCheckout
import checkout2.DismissEvent
import checkout2.NavigateToRedeem
import checkout2.NavigateToTab
import checkout2.RetryEvent as PaymentError
import checkout2.PaymentMethodsEvent
import checkout2.EmailChangedEvent as PaymentSucceeded
import checkout2.PaymentUnavailable
import checkout2.PaymentButtonClicked as RedeemCompleted
import checkout2.ReviewStepDestination as StartPaymentFailed
import checkout2.CheckoutActionHolder as StudentValidationError
import checkout2.TermsAndConditionsAction
import checkout2.ConfirmationStepDestination as TransactionInProgress
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.DropInResult
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.model.MerchantInfo
import app.checkout.binding.BasketSummaryBinding as SlFragmentCheckoutBinding
import com.dralavia.sdk.internal.payment.adyen.SlAdyenDropInService
import app.dialog.alertDialogBuilder as createDialogBuilder
import common.formatItemCount
import com.melsanor.apputils.appcompat.ui.viewBinding
import ui.DialogHolder as DialogHandler
import errors.createErrorDialog
import app.flow.observe as collectWithLifecycle
import extensions.setClickableSpan
import extensions.setColorSpan
import extensions.setUnderlineSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.navigate as navigateSafely
import org.json.JSONObject
import app.config.SlSession
import app.purchasesummary.PurchaseSummaryAdapter
import app.list.ItemListAdapter.Companion.submitList
import app.purchasesummary.PurchaseSummaryItemType
import app.event.Screen
import app.event.ScreenEvent
import ui.hideKeyboard
import app.ui.clipToCircleOutline
import app.ui.isCompactDevice

internal class CheckoutFragment : Fragment() {

    internal val binding by viewBinding(SlFragmentCheckoutBinding::bind)
    private val navArgs by navArgs<CheckoutFragmentArgs>()
    internal val checkoutViewModel: CheckoutViewModel by viewModels()

    private lateinit var adapter: PurchaseSummaryAdapter
    /**
     * Read once when the fragment instance is created, so changing the toggle later does not alter
     * an existing screen. paymentModes, the tabs and the pager all follow this one value.
     */
    private val multiTabEnabled = SlSession.state.featureToggles.homeDelivery
    /**
     * True from the moment DropIn.startPayment is called until onActivityResult runs. It keeps
     * repeated PaymentMethodsEvents from opening a second drop-in and tells onStart that the user
     * is returning from a payment.
     */
    private var paymentStarted = false

    /**
     * A mode's position in this list is both its pager page and its tab index. With the toggle on,
     * SelfCheckout is page 0 and HomeDelivery is page 1; with it off, the list holds only
     * SelfCheckout.
     */
    internal val paymentModes by lazy {
        if (multiTabEnabled) {
            listOf(CheckoutType.SelfCheckout, CheckoutType.HomeDelivery)
        } else {
            listOf(CheckoutType.SelfCheckout)
        }
    }

    private val dialogHandler = DialogHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SlFragmentCheckoutBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the stateFlow collector below, which calls adapter.submitList;
        // reading the lateinit earlier would throw UninitializedPropertyAccessException.
        adapter = PurchaseSummaryAdapter(requireActivity(), null)
        binding.basketSummaryList.adapter = adapter

        // Set up the close button
        val closeIcon = binding.closeButtonBinding.root
        closeIcon.clipToCircleOutline()
        closeIcon.setOnClickListener {
            findNavController().popBackStack()
        }

        // Set up the terms and conditions
        val shouldShowTerm = checkoutViewModel.studentVerified
        // Terms are shown only when the view model reports a verified student; otherwise the terms
        // text and its divider are both hidden.
        if (shouldShowTerm) {
            val tnCText = getString(
                com.hm.checkout.R.string.sl_checkout_termsAndConditions_text,
                getString(com.hm.checkout.R.string.sl_checkout_termsAndConditions_action)
            )

            val spannableString = SpannableString(tnCText)
            val actionText = getString(com.hm.checkout.R.string.sl_checkout_termsAndConditions_action)
            spannableString.setClickableSpan(tnCText, tnCText, TermsAndConditionsAction(this))
            spannableString.setUnderlineSpan(tnCText, actionText)
            spannableString.setColorSpan(
                tnCText,
                tnCText,
                requireActivity().resolveColorAttr(com.hm.checkout.R.attr.slColorTextTertiary)
            )
            binding.paymentTermsText.text = spannableString
            // LinkMovementMethod is what delivers taps to the clickable span; without it,
            // TermsAndConditionsAction would never be triggered.
            binding.paymentTermsText.movementMethod = LinkMovementMethod()
        } else {
            binding.paymentTermsText.isVisible = false
            binding.supportTextDivider.isVisible = false
        }

        // Set up the QR code support text
        val helpText = resources.getString(com.hm.checkout.R.string.sl_checkout_help_action)
        val spannableText = SpannableString(helpText)
        spannableText.setUnderlineSpan(helpText, helpText)
        binding.showQrCodeText.text = spannableText

        // Set up the showQrCode click listener
        val showQrCodeEnable = SlSession.state.featureToggles.redeem
        // Without the redeem toggle, only the help text is hidden and no click listener is
        // attached, so tapping showQrCodeLayout does nothing.
        if (showQrCodeEnable) {
            binding.showQrCodeLayout.setOnClickListener {
                checkoutViewModel.onShowQrCodeClicked()
            }
        } else {
            binding.showQrCodeText.isGone = true
        }

        // Setting the tab layout
        val additionalItems = navArgs.claimedBasket?.shoppingBags?.firstOrNull()
        val pagerAdapter =
            CheckoutPagerAdapter(childFragmentManager, lifecycle, paymentModes, additionalItems)
        binding.viewPager.adapter = pagerAdapter

        // The tab is only changed through the tab layout, not by swiping.
        binding.viewPager.isUserInputEnabled = false

        // Tabs are added in the same order as paymentModes, so tab index and page index refer to
        // the same mode.
        if (multiTabEnabled) {
            val selfCheckOutTabText = resources.getString(
                com.hm.checkout.R.string.sl_checkout_tab_self_checkout
            )

            binding.tabLayout.apply {
                addTab(newTab().setText(selfCheckOutTabText))

                val homeDeliveryTabText =
                    this@CheckoutFragment.resources.getString(
                        com.hm.checkout.R.string.sl_checkout_tab_home_delivery
                    )

                addTab(newTab().setText(homeDeliveryTabText))

                // Listen for tab selection.
                addOnTabSelectedListener(CheckoutTabSelectedListener(this@CheckoutFragment))
            }
        } else {
            binding.tabLayout.isGone = true
        }
        // Set selected type.
        val type = checkoutViewModel.stateFlow.value.checkoutInfo.type
        with(multiTabEnabled) {
            if (this) {
                // indexOf maps the view model's current type to a position; for example,
                // HomeDelivery gives 1, and both the tab and the page move there without a scroll
                // animation.
                val tab = binding.tabLayout.getTabAt(paymentModes.indexOf(type))
                binding.tabLayout.selectTab(tab, true)
                binding.viewPager.setCurrentItem(paymentModes.indexOf(type), false)
            } else {
                // With a single mode there is only page 0.
                binding.viewPager.setCurrentItem(0, false)
            }
        }

        // Conditionally show membershipDisclaimer
        val membershipDisclaimerText =
            getString(com.hm.checkout.R.string.sl_checkout_membershipDisclaimer_text)
        // The disclaimer views become visible only when the string has text; otherwise the
        // layout's own visibility is left as it is.
        if (membershipDisclaimerText.isNotEmpty()) {
            binding.membershipDisclaimer.isVisible = true
            binding.membershipDisclaimer.text = membershipDisclaimerText
            binding.membershipDisclaimerDivider.isVisible = true
        }

        // Handle one-off events from the view model.
        collectWithLifecycle(checkoutViewModel.destinations) { event ->
            when (event) {
                BackToBasket -> {
                    // Pops every entry above basketFragment while keeping basketFragment itself,
                    // unlike CloseCheckout, which pops only this screen.
                    findNavController().popBackStack(com.hm.checkout.R.id.basketFragment, false)
                }
                is NavigateToTab -> {
                    // An unknown tab falls back to page 0; for example, with the toggle off,
                    // paymentModes is [SelfCheckout], so NavigateToTab(HomeDelivery) gives -1 and
                    // then 0.
                    val index = paymentModes.indexOf(event.tab).takeIf { it != -1 } ?: 0
                    binding.viewPager.setCurrentItem(index, false)
                }
                is PaymentMethodsEvent -> {
                    // An event arriving while a drop-in is already open is dropped.
                    if (!paymentStarted) {
                        val paymentMethods = event.paymentMethods
                        val currentBasket = checkoutViewModel.basket
                        // Without a basket no drop-in is started, and paymentStarted stays clear.
                        if (currentBasket != null) {
                            paymentStarted = true
                            val context = requireContext()
                            val amountCurrency =
                                (currentBasket.discountPrice ?: currentBasket.originalPrice).currency
                            val amountValue = paymentMethods.amountInMinorUnits
                            val showStorePaymentField = checkoutViewModel.studentVerified
                            val compactDevice = requireActivity().isCompactDevice()
                            val merchantName =
                                getString(com.hm.checkout.R.string.sl_brand_display_name)
                                    .ifEmpty { getString(com.hm.checkout.R.string.sl_app_name) }

                            val amount = Amount()
                            amount.currency = amountCurrency
                            // Adyen's Amount takes an Int value, so the long minor-unit amount is
                            // narrowed here.
                            amount.value = amountValue.toInt()
                            // Throws IllegalArgumentException when the session holds no Adyen
                            // client key, so no drop-in is launched in that case.
                            val clientKey = requireNotNull(SlSession.state.adyenClientKey)
                            val environment = AdyenSettings.environment
                            val cardConfiguration = CardConfiguration.Builder(context, clientKey)
                                .setEnvironment(environment)
                                .setShowStorePaymentField(showStorePaymentField)
                                .build()
                            val merchantInfo = MerchantInfo()
                            merchantInfo.merchantName = merchantName
                            val googlePayConfig = GooglePayConfiguration.Builder(context, clientKey)
                                .setEnvironment(environment)
                                .setBuilderMerchantInfo(merchantInfo)
                                .build()
                            // Set on the service class before the drop-in starts, using the same
                            // compact-device check that onStart applies later when deciding
                            // whether to fetch the payment status.
                            SlAdyenDropInService.instantRedirectEnabled = compactDevice
                            val dropInConfiguration = DropInConfiguration.Builder(
                                context,
                                SlAdyenDropInService::class.java,
                                clientKey
                            )
                                .setAmount(amount)
                                .setEnvironment(environment)
                                .addGooglePayConfiguration(googlePayConfig)
                                .addCardConfiguration(cardConfiguration)
                                .build()
                            // The payment methods arrive as a JSON string; the JSONObject
                            // constructor throws JSONException if it is malformed.
                            val paymentMethodsApiResponse = PaymentMethodsApiResponse.SERIALIZER
                                .deserialize(JSONObject(paymentMethods.paymentMethods))
                            // The drop-in's outcome returns to this fragment through
                            // onActivityResult.
                            DropIn.startPayment(this, paymentMethodsApiResponse, dropInConfiguration)
                        }
                    }
                }
                is PaymentSucceeded -> {
                    // event.email is passed as the navigation argument for the success screen.
                    navigateSafely(CheckoutToPaymentSuccess(event.email))
                }
                DismissEvent -> {
                    // DismissEvent and PaymentError lead to the same payment-failed destination;
                    // only PaymentError also hides the keyboard first.
                    navigateSafely(ActionOnlyNavDirections(com.hm.checkout.R.id.checkoutToPaymentFailed))
                }
                NavigateToRedeem -> {
                    navigateSafely(ActionOnlyNavDirections(com.hm.checkout.R.id.checkoutToRedeem))
                }
                RedeemCompleted -> {
                    hideKeyboard(requireActivity())
                    navigateSafely(ActionOnlyNavDirections(com.hm.checkout.R.id.checkoutToRedeemCompleted))
                }
                CloseCheckout -> {
                    // Pops only this fragment, and hides the keyboard after the navigation.
                    findNavController().popBackStack()
                    hideKeyboard(requireActivity())
                }
                PaymentError -> {
                    hideKeyboard(requireActivity())
                    navigateSafely(ActionOnlyNavDirections(com.hm.checkout.R.id.checkoutToPaymentFailed))
                }
                PaymentUnavailable -> {
                    // Every dialog in this handler goes through the single dialogHandler instance.
                    dialogHandler.show(createErrorDialog(this))
                }
                is StudentValidationError -> {
                    // The callback carried by the event runs only when the user presses the
                    // positive button, not when the dialog is dismissed another way.
                    val onAction = event.value
                    val builder = createDialogBuilder(requireContext())
                    builder.setTitle(com.hm.checkout.R.string.sl_checkout_validateStudent_error_label)
                    builder.setMessage(com.hm.checkout.R.string.sl_checkout_validateStudent_error_text)
                    builder.setPositiveButton(
                        com.hm.checkout.R.string.sl_checkout_validateStudent_error_action
                    ) { _, _ -> onAction() }
                    dialogHandler.show(builder.create())
                }
                TransactionInProgress -> {
                    val builder = createDialogBuilder(requireContext())
                    builder.setTitle(com.hm.checkout.R.string.sl_checkout_transactionInProgress_error_label)
                    builder.setMessage(com.hm.checkout.R.string.sl_checkout_transactionInProgress_error_text)
                    // The empty listener only lets the button close the dialog; nothing else
                    // happens.
                    builder.setPositiveButton(com.hm.checkout.R.string.sl_general_ok_action) { _, _ -> }
                    dialogHandler.show(builder.create())
                }
                StartPaymentFailed -> {
                    val builder = createDialogBuilder(requireContext())
                    builder.setTitle(com.hm.checkout.R.string.sl_start_payment_failed_title)
                    builder.setMessage(com.hm.checkout.R.string.sl_start_payment_failed_message)
                    builder.setPositiveButton(com.hm.checkout.R.string.sl_general_ok_action) { _, _ -> }
                    dialogHandler.show(builder.create())
                }
                else -> {
                }
            }
        }
        // Update basket summary on state update.
        collectWithLifecycle(checkoutViewModel.stateFlow) {
            // When basketItems is null, the list keeps its previous contents, but the item count
            // below shows 0.
            it.basketItems?.let { items ->
                val summaryItems = items.map { PurchaseSummaryItemType.Item(it.product) }
                adapter.submitList(summaryItems)
            }
            // A null address leaves the previous store text in place.
            it.storeAddress?.let { address ->
                binding.storeText.text = address
            }
            // A null price clears the price text to an empty string.
            binding.basketPrice.text =
                it.basketPrice?.toDisplayString(true).orEmpty()

            binding.itemCountText.text =
                formatItemCount(resources, it.basketItems?.size ?: 0, true)
        }

        // Bottom padding follows the system-bar inset so content stays above the navigation bar.
        // The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.root.updatePadding(
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            insets
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared before the result is inspected, so a new PaymentMethodsEvent can open the
        // drop-in again even when the result below is ignored.
        paymentStarted = false

        // Any value that is neither Finished nor Error falls into the empty else branch.
        val result = DropIn.handleActivityResult(requestCode, resultCode, data)
        when (result) {
            is DropInResult.Finished -> {
                // Only Authorized and Received count as success; every other Finished code follows
                // the failure path.
                if (result.result == AdyenSettings.ResultCode.Authorized.value ||
                    result.result == AdyenSettings.ResultCode.Received.value
                ) {
                    val basket =
                        checkoutViewModel.basket
                    if (basket != null) {
                        // The purchase is tracked only when the view model still holds a basket;
                        // without one, no analytics are sent but the purchase flow continues.
                        AnalyticsDispatcher.track(
                            ScreenEvent.PurchaseComplete(
                                success = true,
                                basket = basket
                            ),
                            null
                        )
                    }
                    val checkoutStore = checkoutViewModel.checkoutStore
                    // The basket is read from the store's flow at this moment, and nothing is
                    // cached if that value is null.
                    val originalBasket = checkoutStore.basketFlow.value

                    originalBasket?.let {
                        // Stores a snapshot of the basket, with its prices copied and its items in
                        // a new list, so later changes to basketFlow do not change the stored
                        // values.
                        checkoutStore.callbackHandler = BasketCache(
                            id = it.id,
                            brand = it.brand,
                            storeId = it.storeId,
                            originalPrice = it.originalPrice.copy(),
                            discountPrice = it.discountPrice?.copy(),
                            items = it.items.toList()
                        )
                    }

                    // The checkout info is handed to the order repository before completePurchase
                    // is launched, so it is already set when that call starts.
                    checkoutViewModel.orderRepo.session =
                        checkoutViewModel.stateFlow.value.checkoutInfo

                    // Launched in viewModelScope, so the work is tied to the view model rather
                    // than to this view.
                    checkoutViewModel.viewModelScope.launch {
                        checkoutViewModel.completePurchase()
                    }
                } else {
                    val basket =
                        checkoutViewModel.basket
                    if (basket != null) {
                        AnalyticsDispatcher.track(
                            ScreenEvent.PurchaseComplete(
                                success = false,
                                basket = basket
                            ),
                            null
                        )
                    }
                    // The failure path goes back through the view model; the DismissEvent branch
                    // of the destinations handler then navigates to the payment-failed screen.
                    checkoutViewModel.navigateTo(DismissEvent)
                }
            }

            is DropInResult.Error -> {
                val basket =
                    checkoutViewModel.basket
                if (basket != null) {
                    AnalyticsDispatcher.track(
                        ScreenEvent.PurchaseComplete(
                            success = false,
                            basket = basket
                        ),
                        null
                    )
                }
                // A drop-in error is reported and routed the same way as an unsuccessful result
                // code.
                checkoutViewModel.navigateTo(DismissEvent)
            }

            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the drop-in, so the Checkout screen can
        // be tracked more than once per visit.
        AnalyticsDispatcher
            .trackScreen(Screen.Checkout)
    }

    override fun onStart() {
        super.onStart()
        // paymentStarted is still true only when the screen restarts before onActivityResult has
        // cleared it.
        if (paymentStarted) {
            val compactDevice = requireActivity().isCompactDevice()
            // The payment status is only fetched here on compact devices.
            if (compactDevice) {
                // fetchPaymentStatus runs on the IO dispatcher within the view model's scope, so
                // it is not bound to this fragment's start and stop cycle.
                checkoutViewModel.viewModelScope.launch(Dispatchers.IO) {
                    checkoutViewModel.fetchPaymentStatus()
                }
            }
        }
    }
}
