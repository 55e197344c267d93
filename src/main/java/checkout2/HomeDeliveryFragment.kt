/*
 * Shows a checkout step with input fields for name, email, address, postal code, city, country and
 * phone, a WebView hosting a delivery-option page, and a payment summary with a continue button.
 * All state lives in view models scoped to the parent fragment: the fragment renders
 * HomeDeliveryViewModel.mutableState and forwards clicks to it and to CheckoutViewModel. Each
 * string from oneShotEventsFlow is loaded into the WebView as a page, and that page talks back
 * through JsBridge.postMessage. Its JSON messages update view-model state or emit on the
 * paymentRequests and errorEvents streams. paymentRequestsFlow moves the WebView between the
 * layout and a fullscreen dialog, and errors opens alert dialogs.
 */
package checkout2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import textfields.setTextIfChanged as setTextIfDifferent
import app.flow.observe as observeFlow
import com.adyen.checkout.core.model.getStringOrNull
import com.hm.checkout.R
import app.dialog.alertDialogBuilder as createDialog
import checkout2.HomeDeliveryFragment.JsEvent.Loaded
import checkout2.HomeDeliveryFragment.JsEvent.NoShippingOptions
import checkout2.HomeDeliveryFragment.JsEvent.PriceChange
import checkout2.HomeDeliveryFragment.JsEvent.Resize
import checkout2.HomeDeliveryFragment.JsEvent.ToggleFullscreen
import checkout2.HomeDeliveryViewModel.ErrorType.GenericError
import checkout2.HomeDeliveryViewModel.ErrorType.NoDeliveryOptionAvailable
import checkout2.HomeDeliveryViewModel.SaveButtonState.Disabled
import checkout2.HomeDeliveryViewModel.SaveButtonState.Enabled
import checkout2.HomeDeliveryViewModel.SaveButtonState.Gone
import org.json.JSONException
import org.json.JSONObject
import logging.ErrorReporter
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.checkout.binding.CheckoutUserDetailsBinding as SlFragmentHomeDeliveryBinding
import app.common.ui.CountryNames

@SuppressLint("SetJavaScriptEnabled")
class HomeDeliveryFragment : Fragment() {

    private val binding: SlFragmentHomeDeliveryBinding by viewBinding(SlFragmentHomeDeliveryBinding::bind)
    /**
     * These view models are looked up through requireParentFragment, so this fragment shares each
     * instance with its parent and any siblings scoped the same way. The first access throws if
     * the fragment is not a child fragment.
     */
    internal val homeDeliveryViewModel: HomeDeliveryViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    internal val selfCheckoutViewModel: SelfCheckoutViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val sharedViewModel: CheckoutViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    lateinit var webView: WebView

    /**
     * Reads the whole asset into memory on first access and caches it for the life of the fragment
     * instance. It needs an attached context, and opening a missing asset throws an IOException.
     */
    internal val scriptText: String by lazy {
        requireContext().assets.open(SCRIPT_ASSET_FILE).bufferedReader().use { it.readText() }
    }

    /**
     * Created on first use, which must happen while attached. The back-press handler gets the same
     * view model that drives the fullscreen toggling below.
     */
    private val webViewContainer: HomeDeliveryWebViewDialog by lazy {
        HomeDeliveryWebViewDialog(
            requireContext(),
            WebViewBackPressedHandler(homeDeliveryViewModel),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, since the container adds the returned root. The binding
        // delegate later binds this same root view.
        return SlFragmentHomeDeliveryBinding
            .bind(
                inflater.inflate(
                    R.layout.sl_fragment_home_delivery,
                    container,
                    false
                )
            )
            .root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the loading flag is recomputed from the current save state each
        // time the fragment returns.
        homeDeliveryViewModel.setLoadingDeliveryOptions(homeDeliveryViewModel.isSaveEnabled())
        binding.root.requestLayout()

        // Copies the stored checkout info back into the inputs so they match the view model after
        // the fragment comes back.
        val state = homeDeliveryViewModel.mutableState.value.checkoutInfo

        binding.nameInput.setTextIfDifferent(state.name)
        binding.emailInput.setTextIfDifferent(state.email)
        binding.addressInput.setTextIfDifferent(
            state.address
        )
        binding.postalCodeInput.setTextIfDifferent(
            state.postalCode
        )
        binding.cityInput.setTextIfDifferent(state.city)

        // state.country is a key into CountryNames.countryNames and the field shows the mapped
        // display name. An unknown key gives an empty field.
        val countryText =
            CountryNames.countryNames[state.country] ?: ""

        // Unlike the other fields this uses plain setText, so it runs on every resume and fires
        // the country field's text watcher each time.
        binding.countryInput.setText(countryText)
        // Puts the cursor after the last character. For an empty name the selection is 0.
        binding.countryInput.setSelection(
            countryText.length,
        )

        binding.phoneInput.setTextIfDifferent(state.phone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = binding.webView
        // The delivery page's script needs JavaScript and DOM storage. The bridge is registered
        // before any page is loaded because an added interface only appears in pages loaded
        // afterwards. Page script reaches it as a global object named by JS_INTERFACE_NAME.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(JsBridge(), JS_INTERFACE_NAME)
        webView.webViewClient = ScriptInjectingWebClient(this)
        webView.webChromeClient = ConsoleLogChromeClient()

        binding.saveButton.setOnClickListener {
            homeDeliveryViewModel.saveAddress()
        }
        binding.paymentSummary.continueToPaymentButton.setOnClickListener {
            // The spinner flag goes into state first, so the button shows loading while the shared
            // view model handles the payment request.
            homeDeliveryViewModel.setState(homeDeliveryViewModel.state.copy(showPaymentButtonSpinner = true))
            sharedViewModel.onPaymentButtonClicked(homeDeliveryViewModel.checkoutInfo(), PaymentDoneReference(homeDeliveryViewModel))
        }
        binding.detailsCard.setOnEditClickedListener {
            homeDeliveryViewModel.setLoadingDeliveryOptions(false)
        }

        // Dropdown entries follow the iteration order of the country-name map's values.
        val countryAdapter = ArrayAdapter(
            requireContext(),
            R.layout.support_simple_spinner_dropdown_item,
            CountryNames.countryNames.values.toList()
        )
        binding.countryInput.setAdapter(countryAdapter)

        // Each input gets its own watcher, and each watcher is given this fragment.
        binding.nameInput.addTextChangedListener(
            TextInputWatcher(
                this
            )
        )
        binding.emailInput.addTextChangedListener(
            ViewModelTextWatcher(
                this
            )
        )
        binding.addressInput.addTextChangedListener(
            StreetAddressWatcher(
                this
            )
        )
        binding.postalCodeInput.addTextChangedListener(
            AddressLine2Watcher(
                this
            )
        )
        binding.cityInput.addTextChangedListener(
            CityWatcher(
                this
            )
        )
        binding.countryInput.addTextChangedListener(
            CityLookupWatcher(
                this
            )
        )
        binding.phoneInput.addTextChangedListener(CountryWatcher(this))

        // Re-renders the form, summary card, save button, WebView and payment summary on every
        // state emission, so every view property here is derived from state alone.
        observeFlow(homeDeliveryViewModel.mutableState) { state ->
            binding.emailInputLayout.visibility =
                if (state.showEmailInputField) View.VISIBLE else View.GONE

            val countryText =
                CountryNames.countryNames[state.checkoutInfo.country] ?: ""
            // The card lines are name, email (only when the email field is shown), address, postal
            // code and city joined by a space, country name, then phone: 6 lines with email and 5
            // without. A postal code "12345" with city "Springfield" gives "12345 Springfield". If
            // both are empty the line is a single space.
            val values =
                arrayListOf(
                    state.checkoutInfo.name
                )
            if (state.showEmailInputField) {
                values.add(state.checkoutInfo.email)
            }
            values.add(state.checkoutInfo.address)
            values.add("${state.checkoutInfo.postalCode} ${state.checkoutInfo.city}")
            values.add(countryText)
            values.add(state.checkoutInfo.phone)
            binding.detailsCard.setValues(values)

            val showCollapsedAddressFields =
                state.collapseInputFields
            // The input form and the summary card are mutually exclusive: collapseInputFields
            // shows exactly one of them.
            binding.detailsInputLayout.visibility =
                if (showCollapsedAddressFields) View.GONE else View.VISIBLE
            binding.detailsCard.visibility =
                if (showCollapsedAddressFields) View.VISIBLE else View.GONE

            when (state.saveButtonState) {
                Enabled -> {
                    binding.saveButton.isVisible = true
                    binding.saveButton.isEnabled = true
                }

                Disabled -> {
                    binding.saveButton.isVisible = true
                    binding.saveButton.isEnabled = false
                }

                // Only visibility changes here, so the button keeps whatever enabled state it had
                // before.
                Gone -> {
                    binding.saveButton.isVisible = false
                }

                else -> {

                }
            }

            binding.webViewSpinner.isVisible = state.isLoadingDeliveryOptions
            binding.webView.isVisible = state.showDeliveryOptions
            binding.paymentInfoLayout.isVisible = state.showDeliveryOptions
            binding.totalPriceDivider.isVisible = state.paymentSummary.showActionButton
            binding.paymentSummary.totalPriceSpinner.isVisible =
                state.paymentSummary.isLoadingTotalPrice
            // A null totalAmount clears the price text instead of leaving the previous value.
            binding.paymentSummary.totalPrice.setText(
                state.paymentSummary.totalAmount?.toDisplayString(true) ?: "",
            )
            binding.paymentSummary.totalPriceText.isVisible =
                state.paymentSummary.showActionButton
            binding.paymentSummary.totalPriceLayout.isVisible =
                state.paymentSummary.showActionButton
            binding.paymentSummary.continueToPaymentButton.isVisible =
                state.paymentSummary.showActionButton
            binding.paymentSummary.continueToPaymentButton.isEnabled =
                state.paymentSummary.actionButtonEnabled
            binding.paymentSummary.continueToPaymentButton.setLoading(
                state.showPaymentButtonSpinner)
        }

        // Each emitted string is loaded as the page's HTML. A null MIME type means text/html, and
        // the base URL gives the page its origin for relative resources and same-origin rules.
        observeFlow(homeDeliveryViewModel.oneShotEventsFlow) { data ->
            binding.webView.loadDataWithBaseURL(BASE_URL, data, null, null, null)
        }

        observeFlow(homeDeliveryViewModel.paymentRequestsFlow) { isFullScreen ->
            if (isFullScreen) {
                try {
                    // Only moves the WebView when the dialog's container exists and is empty. If
                    // the container is null, `null == 0` is false and nothing happens, so a
                    // repeated true does not re-parent the view.
                    if (webViewContainer.webViewContainer?.childCount == 0) {
                        //show as fullscreen
                        binding.rootLayout.removeView(webView)
                        webViewContainer.webViewContainer?.removeAllViews()
                        val paramsWebView = webView.layoutParams
                        // The height is stretched to fill the dialog. The else branch restores
                        // WRAP_CONTENT.
                        paramsWebView.height = ViewGroup.LayoutParams.MATCH_PARENT
                        webView.layoutParams = paramsWebView
                        webViewContainer.webViewContainer?.addView(webView)
                        webViewContainer.show()
                    }
                } catch (e: java.lang.Exception) {
                    // Failures while re-parenting are reported rather than crashing the screen.
                    ErrorReporter.report("Home delivery exception: $e")
                }
            } else {
                try {
                    webViewContainer.webViewContainer?.removeAllViews()
                    // Re-inserts only if the WebView is not already in the root layout, so a false
                    // without a prior true just empties the dialog container.
                    if (binding.rootLayout.indexOfChild(webView) == -1) {
                        //add back to the main layout
                        val params = webView.layoutParams
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        webView.layoutParams = params
                        // Places the WebView right after the save button. If the button is at
                        // index 3, the WebView goes to index 4. If the button is absent,
                        // indexOfChild returns -1 and the WebView goes to index 0.
                        val saveButtonPosition: Int =
                            binding.rootLayout.indexOfChild(binding.saveButton) + 1
                        binding.rootLayout.addView(webView, saveButtonPosition)
                        webViewContainer.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    ErrorReporter.report("Home delivery exception: $e")
                }
            }
        }

        observeFlow(homeDeliveryViewModel.errors) { error ->
            when (error) {
                NoDeliveryOptionAvailable -> {
                    val dialog = createDialog(requireContext())
                    dialog.setTitle(R.string.sl_home_delivery_no_delivery_option_title)
                    dialog.setMessage(R.string.sl_home_delivery_no_delivery_option_text)
                    dialog.setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
                    // Any dismissal (OK, back or outside touch) sends the shared view model to the
                    // other section, because the listener is on dismiss, not on the button.
                    dialog.setOnDismissListener {
                        sharedViewModel.switchToCustomSection()
                    }
                    dialog.show()
                }

                GenericError -> {
                    val dialog = createDialog(requireContext())
                    dialog.setTitle(R.string.sl_general_undefinedProblem_error_label)
                    dialog.setMessage(R.string.sl_general_undefinedProblem_error_text)
                    dialog.setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
                    dialog.show()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Exposed to page script. Its annotated method is called on a WebView background thread, not
     * the main thread.
     */
    inner class JsBridge {

        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(jsonString: String) {
            // Input that is not valid JSON leaves json and key null, so the message ends in the
            // unknown-key log below.
            val json = try {
                JSONObject(jsonString)
            } catch (e: JSONException) {
                ErrorReporter.report("Unable to parse home delivery javascript json: $e")
                null
            }
            val key = json?.getStringOrNull("key")

            // get throws when "value" is missing, and that is caught here. Messages whose events
            // ignore the value still work without one.
            val value = try {
                json?.get("value")
            } catch (e: JSONException) {
                ErrorReporter.report("Unable to parse home delivery javascript json value: $e")
                null
            }

            // Matches the key exactly against JsEvent.value. For example,
            // {"key":"loaded","value":true} selects Loaded.
            val event = JsEvent.values().find { it.value == key }
            when (event) {
                null -> ErrorReporter.log("Could not parse key from home delivery javascript: $key")

                PriceChange -> {
                    homeDeliveryViewModel.setState(
                        homeDeliveryViewModel.state.copy(hasSelectedDeliveryOption = true)
                    )
                    homeDeliveryViewModel.updatePaymentPreview()
                }

                Loaded -> {
                    // true reveals the options and stops the spinner, false hides them and shows
                    // the spinner. A missing or non-Boolean value changes nothing.
                    when (value as? Boolean) {
                        true -> homeDeliveryViewModel.setState(
                            homeDeliveryViewModel.state
                                .copy(showDeliveryOptions = true, isLoadingDeliveryOptions = false)
                        )
                        false -> homeDeliveryViewModel.setState(
                            homeDeliveryViewModel.state
                                .copy(showDeliveryOptions = false, isLoadingDeliveryOptions = true)
                        )
                        null -> Unit
                    }
                }

                NoShippingOptions -> {
                    homeDeliveryViewModel.errorEvents.tryEmit(
                        NoDeliveryOptionAvailable
                    )
                }

                Resize -> Unit
                ToggleFullscreen -> {
                    // A non-Boolean value is dropped. true and false are emitted to drive the
                    // fullscreen move in onViewCreated.
                    val isFullScreen = value as? Boolean
                    isFullScreen?.let {
                        homeDeliveryViewModel.paymentRequests.tryEmit(isFullScreen)
                    }
                }
            }
        }
    }

    /**
     * These strings are the keys the page script sends in postMessage. Resize is recognised but
     * has no effect.
     */
    enum class JsEvent(val value: String) {
        PriceChange(value = "priceChange"),
        Resize(value = "resize"),
        Loaded(value = "loaded"),
        NoShippingOptions(value = "noShippingOptions"),
        ToggleFullscreen(value = "toggleFullscreen")
    }

    companion object {
        private const val JS_INTERFACE_NAME = "Android"
        private const val BASE_URL = "https://cdn-stage.ingrid.com"
        /**
         * Asset read by scriptText.
         */
        private const val SCRIPT_ASSET_FILE = "CheckoutHomeDeliveryOptionsScript.js"
    }
}
