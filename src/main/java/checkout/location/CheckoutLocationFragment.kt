/*
 * Renders the checkout's location-verification step and turns the shared view model's effects into
 * navigation, dialogs and permission or settings requests. The view model comes from the parent
 * fragment, so its state outlives this view. onStart may verify at once, the confirm button hands
 * the view model the permission launcher, and the permission, settings and scanner results all
 * report back into it. stateFlow drives which layout, texts and spinner are shown, while
 * destinations carries one-off effects such as navigation or error dialogs. A scanned store id
 * arrives through the saved state of the checkout back-stack entry and is removed once handled.
 */
package checkout.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.checkout.binding.StoreLocationBinding as SlFragmentCheckoutLocationBinding
import app.config.SlSession
import app.ui.isCompactDevice
import app.event.ScreenEvent
import app.flow.observe
import app.navigation.navigate as navigateSafe
import util.hasPermission
import app.repository.Store
import app.dialog.alertDialogBuilder as createDialogBuilder
import analytics.AnalyticsDispatcher
import checkout.location.CheckoutLocationViewModel.ViewEffect.TransferDismissed as CloseCheckout
import checkout.location.CheckoutLocationViewModel.ViewEffect.NavigateBack
import checkout.location.CheckoutLocationViewModel.ViewEffect.NavigateToRedeem
import checkout.location.CheckoutLocationViewModel.ViewEffect.NavigateToScanner
import checkout.location.CheckoutLocationViewModel.ViewEffect.ShowLocationPermission
import checkout.location.CheckoutLocationViewModel.ViewEffect.StoreNotAvailable as ShowStoreNotAvailable
import checkout.location.CheckoutLocationViewModel.ViewEffect.ShowStoreDialog as ShowUndefinedError
import checkout.location.CheckoutLocationViewModel.ViewEffect.StoreChanged as ShowWrongCountry
import checkout.location.CheckoutLocationViewModel.VerificationState
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R

class CheckoutLocationFragment : Fragment() {

    private val binding by viewBinding(SlFragmentCheckoutLocationBinding::bind)
    /**
     * Scoped to the parent fragment, so this fragment and the parent share one instance and its
     * state survives this view being recreated.
     */
    private val viewModel: CheckoutLocationViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            when {
                // Only fine location counts as success; a coarse-only grant falls through to the
                // dialog.
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ->
                    viewModel.onLocationPermissionGranted()
                // The dialog is shown whether or not the system asks for a rationale.
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ->
                    showLocationPermissionDialog()
                else -> showLocationPermissionDialog()
            }
        }

    /**
     * Opens this app's details page in system settings; the permission array passed to launch is
     * not used to build the intent.
     */
    private val settingsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(object : ActivityResultContract<Array<String>, Unit>() {
            override fun createIntent(context: Context, input: Array<String>): Intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

            // The result code is discarded, so the callback runs on every return from settings and
            // the view model has to re-check the permission itself.
            override fun parseResult(resultCode: Int, intent: Intent?) = Unit
        }) {
            viewModel.onReturnFromSystemSettings()
        }

    /**
     * Dialog offered after a denied or missing location permission; the positive button opens
     * settings on both device sizes, only its label differs.
     */
    private fun showLocationPermissionDialog() {
        createDialogBuilder(requireContext())
            .setTitle(R.string.sl_locationPermission_title_label)
            .setMessage(R.string.sl_locationPermission_body_text)
            .setPositiveButton(
                if (requireActivity().isCompactDevice()) {
                    R.string.sl_general_ok_action
                } else {
                    R.string.sl_locationPermission_openSettings_action
                }
            ) { _, _ -> settingsLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) }
            .setNeutralButton(R.string.sl_locationPermission_otherOptions_action) { _, _ ->
                viewModel.onOtherOptionsClicked()
            }
            .show()
    }

    /**
     * Binding is used here only to return the root view; the binding delegate binds this view
     * again when binding is accessed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sl_fragment_checkout_location, container, false)
            .let { SlFragmentCheckoutLocationBinding.bind(it).root }

    /**
     * Runs on every start, including returns from settings or the scanner, so verification can
     * resume without a tap.
     */
    override fun onStart() {
        super.onStart()

        val navController = findNavController()
        val currentDestination = navController.currentDestination?.id
        // Only acts while the checkout destination is current and not yet verified. An active
        // session marks it verified without any location check; otherwise an already-granted
        // permission continues as if just granted. With neither, nothing happens until confirm is
        // tapped.
        if (currentDestination == R.id.checkoutFragment && viewModel.state.verificationState != VerificationState.Verified) {
            when {
                SlSession.isSessionActive ->
                    viewModel.setState(viewModel.state.copy(verificationState = VerificationState.Verified))
                requireContext().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ->
                    viewModel.onLocationPermissionGranted()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Throws if the checkout destination is not on the back stack; the scanner result is read
        // from that entry, not from this fragment's own entry.
        val backStackEntry = navController.getBackStackEntry(R.id.checkoutFragment)

        backStackEntry.savedStateHandle
            .getLiveData<String>("storeId")
            .observe(viewLifecycleOwner) { storeId ->
                if (storeId != null) {
                    // Removed before handling, so the LiveData next emits null and a recreated
                    // view does not handle the same id again.
                    backStackEntry.savedStateHandle.remove<String>("storeId")
                    viewModel.onLocationScannerResult(storeId)
                }
            }

        binding.confirmButton.setOnClickListener {
            // The view model decides whether to request permission and calls launch itself when it
            // needs to.
            viewModel.onConfirmClicked(permissionLauncher::launch)
        }

        // Collects one-off effects; unlisted effect types are ignored.
        observe(viewModel.destinations) { effect ->
            when (effect) {
                NavigateBack -> navController.popBackStack()
                // Pops the checkout graph inclusively, closing the whole checkout flow rather than
                // one screen.
                CloseCheckout -> navController.popBackStack(R.id.checkoutNavGraph, true)
                NavigateToScanner ->
                    navigateSafe(ActionOnlyNavDirections(R.id.checkoutToCheckoutLocationScanner))
                NavigateToRedeem -> {
                    navController.navigate(R.id.checkoutToRedeemPopUpToBasket, Bundle())
                }
                ShowLocationPermission -> showLocationPermissionDialog()
                is ShowWrongCountry -> onStoreChanged(effect.store)
                is ShowStoreNotAvailable -> onStoreNotAvailable(effect.store)
                is ShowUndefinedError -> {
                    // Retry runs the effect's callback if it has one; when it is null, the button
                    // only closes the dialog.
                    createDialogBuilder(requireContext())
                        .setTitle(R.string.sl_general_undefinedProblem_error_label)
                        .setMessage(R.string.sl_general_undefinedProblem_error_text)
                        .setPositiveButton(R.string.sl_general_retry_action) { _, _ -> effect.callback?.invoke() }
                        .create()
                        .show()
                }
                else -> Unit
            }
        }

        // Texts are set only for NotVerified and Failure; Loading and Verified keep whatever text
        // was last set, because their layouts are hidden or use locationConfirmedText.
        observe(viewModel.stateFlow) { state ->
            when (state.verificationState) {
                VerificationState.NotVerified -> {
                    binding.locationNotConfirmedTitle.text = resources.getString(R.string.sl_checkout_locationStatusNotConfirmed_label)
                    binding.locationNotConfirmedText.text = resources.getString(R.string.sl_checkout_locationStatusNotConfirmed_text)
                    binding.confirmButton.text = resources.getString(R.string.sl_checkout_confirmLocation_action)
                }
                VerificationState.Failure -> {
                    binding.locationNotConfirmedTitle.text = resources.getString(R.string.sl_checkout_locationStatusNotFound_label)
                    binding.locationNotConfirmedText.text = resources.getString(R.string.sl_checkout_locationStatusNotFound_text)
                    binding.confirmButton.text = resources.getString(R.string.sl_checkout_continue_action)
                }
                else -> {
                }
            }

            with(state.verificationState) {
                // Exactly one of the spinner, confirmed layout and not-confirmed layout is visible
                // for these four states; for example, Loading shows only the spinner.
                binding.confirmSpinner.isVisible = this == VerificationState.Loading
                binding.locationConfirmedLayout.isVisible = this == VerificationState.Verified
                binding.locationNotConfirmedLayout.isVisible = this == VerificationState.NotVerified || this == VerificationState.Failure
            }

            // A null address leaves the previous text in place.
            state.storeAddress?.let {
                binding.locationConfirmedText.text = it
            }
        }
    }

    /**
     * The view model is told through the dismiss listener, so it hears about the OK button, back
     * press and outside taps alike.
     */
    private fun onStoreChanged(store: Store) {
        AnalyticsDispatcher.track(ScreenEvent.CheckoutWrongCountry)
        createDialogBuilder(requireContext())
            .setTitle(R.string.sl_checkout_wrongCountry_error_label)
            .setMessage(R.string.sl_checkout_wrongCountry_error_text)
            .setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener {
                viewModel.onTransferToStoreInAnotherCountryDialogDismissed(store)
            }
            .show()
    }

    private fun onStoreNotAvailable(store: Store) {
        // When the session flag is off, the dialog gets an empty message.
        val message = if (SlSession.state.showNotAvailableText) {
            resources.getString(R.string.sl_checkout_notAvailable_error_text)
        } else {
            ""
        }

        AnalyticsDispatcher.track(ScreenEvent.CheckoutNotAvailable)

        // Show a Alert dialog
        createDialogBuilder(requireContext())
            .setTitle(R.string.sl_checkout_notAvailable_error_label)
            .setMessage(message)
            .setPositiveButton(R.string.sl_checkout_notAvailable_error_action) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener {
                // As with the wrong-country dialog, every way of closing the dialog reports back
                // here.
                viewModel.onSelfCheckoutNotAvailableDialogDismissed(store)
            }
            .show()
    }
}
