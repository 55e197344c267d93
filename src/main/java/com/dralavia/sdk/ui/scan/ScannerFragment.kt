/*
 * Runs the in-store barcode scanner screen: a camera preview with barcode detection, camera
 * permission handling, and navigation driven by view model states. Detected barcodes go to the
 * view model, which emits destination states; the collector set up in onViewCreated turns each
 * state into feedback, navigation or a dialog. The camera starts in onStart once permission is
 * held, and stops in onStop or before product details open. A destination listener, registered
 * only between onResume and onPause, resets the view model whenever the scanner becomes current
 * again. uiStateFlow carries the selected store and the overlay text shown on screen.
 */
package com.dralavia.sdk.ui.scan

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.common.ui.Haptics
import analytics.AnalyticsDispatcher
import app.config.AnalyticsEvent
import app.config.Environment2 as Environment
import app.config.NavigationRouter
import app.config.SlSession as DralaVia
import app.directions.ProductDetailsDirections
import app.directions.ProductToasterDirections
import app.event.Screen
import app.event.ScreenEvent
import app.flow.observe as collectWhenStarted
import model.FulfilmentType
import app.navigation.navigate as navigateSafely
import app.navigation.settingsIntent
import util.hasPermission
import scanner.ScannerViewModel
import scanner.ScannerViewModel.BasketClaimed
import scanner.ScannerViewModel.Closed as ClosedState
import scanner.ScannerViewModel.Dismissed as DismissedState
import scanner.ScannerViewModel.EmptyState
import scanner.ScannerViewModel.ErrorDialog as ErrorDialogState
import scanner.ScannerViewModel.IdleState
import scanner.ScannerViewModel.ProductDetails as ProductDetailsState
import scanner.ScannerViewModel.ProductToaster as ProductToasterState
import scanner.ScannerViewModel.ErrorType.BasketClaimError
import scanner.ScannerViewModel.ErrorType.NetworkError
import scanner.ScannerViewModel.ErrorType.NotFoundError
import scanner.ScannerViewModel.Scanning as ScanningState
import scanner.ScannerViewModel.SelectStoreRetryDialog as SelectStoreRetryDialogState
import scanner.ScannerViewModel.StoreSelected
import app.ui.clipToCircleOutline
import app.ui.isCompactDevice
import app.ui.resolveBooleanAttr
import app.ui.tryStartActivity as startActivitySafely
import app.dialog.alertDialogBuilder as materialDialog
import systembars.setDecorFitsSystemWindows as setFitsSystemWindowsCompat
import systembars.setLightNavigationBar
import barcodescan.BarcodeScanner
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.hm.checkout.R
import app.checkout.binding.ScannerBinding as SlFragmentScannerBinding
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import kotlinx.coroutines.flow.update
import java.io.IOException

internal class ScannerFragment : Fragment(), BarcodeScanner.ScanListener {

    internal val binding by viewBinding(SlFragmentScannerBinding::bind)
    val viewModel: ScannerViewModel by viewModels()
    /**
     * Lazy because requireContext needs an attached fragment; onStart reaches it first through
     * startCameraIfGranted. Detection is limited to EAN-13, ITF, Data Matrix and QR codes.
     */
    private val barcodeScanner by lazy {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_ITF,
                Barcode.FORMAT_DATA_MATRIX,
                Barcode.FORMAT_QR_CODE
            )
            .build()
        BarcodeScanner(this, options, requireContext())
    }
    /**
     * Lazy because findNavController only works once the fragment sits in a nav host; onResume or
     * isReady is the first to need it.
     */
    private val navController by lazy { findNavController() }
    /**
     * Resets the view model state whenever the scanner becomes the current destination again, for
     * example after the product details screen is popped.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.scannerFragment) {
            viewModel.reset()
        }
    }
    /**
     * Reports ready only while the scanner is the current destination. Any screen opened on top of
     * it makes this false.
     */
    override fun isReady() = navController.currentDestination?.id == R.id.scannerFragment

    /**
     * Hands each detection batch to the view model through storeSelection; the resulting states
     * come back through viewModel.destinations.
     */
    override fun onBarcodesDetected(barcodes: List<BarcodeScanner.Barcode>) {
        viewModel.storeSelection.value = barcodes
        // Particles are only shown when a particle icon is configured
        if (DralaVia.state.textConfiguration.scannerParticles != null) {
            binding.particles.updateBurstOrigin(barcodes)
        }
    }

    /**
     * Plays the scan sound while a context is attached, then a haptic.
     */
    private fun playScanFeedback() {
        // The context is read once because the fragment may already be detached when a destination
        // arrives; in that case the sound is skipped but the haptic call still runs.
        val ctx = context
        val sound = AnalyticsEvent.SCAN
        if (ctx != null) {
            // A failing sound is only logged, so the haptic and the caller's navigation still run.
            try {
                DralaVia.soundPlayer.play(ctx, sound)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        Haptics.vibrate(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SlFragmentScannerBinding.bind(inflater.inflate(R.layout.sl_fragment_scanner, container, false))
        return binding.root
    }

    /**
     * settle decides whether missing permission triggers a request; when it is false, missing
     * permission leaves the camera off and nothing else happens.
     */
    private fun startCameraIfGranted(settle: Boolean) {
        when {
            requireContext().hasPermission(Manifest.permission.CAMERA) -> {
                barcodeScanner.start(viewLifecycleOwner, binding.viewFinder)
            }

            settle -> {
                // Request code 1000 is matched in onRequestPermissionsResult.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1000 -> {
                // settle is false here, so a denied request is not asked again in a loop; on
                // non-compact devices the settings shortcut that onResume shows is the way back.
                startCameraIfGranted(settle = false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The settings shortcut is shown while camera access is missing on non-compact devices.
        binding.scannerOpenSettings.isVisible =
            !requireContext().hasPermission(Manifest.permission.CAMERA) && !requireActivity().isCompactDevice()

        val ctx = requireContext()
        // Example: with permission granted and no active session, a random banner message is
        // picked, or null when none is configured; the text collector skips null, so the previous
        // label stays.
        val scannerText = if (ctx.hasPermission(Manifest.permission.CAMERA)) {
            if (DralaVia.isSessionActive) {
                ctx.getString(R.string.sl_scanner_velnoRo_label)
            } else {
                DralaVia.state.bannerConfiguration.scannerMessages.randomOrNull()
            }
        } else {
            ctx.getString(R.string.sl_scanner_cameraAccess_text)
        }
        viewModel.uiStateFlow.update { it.copy(scannerText = scannerText) }
        AnalyticsDispatcher.trackScreen(Screen.Scanner)
        // Added here and removed in onPause, so resets only fire while this fragment is resumed.
        navController.addOnDestinationChangedListener(navListener)
    }

    override fun onPause() {
        navController.removeOnDestinationChangedListener(navListener)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // If permission is missing this requests it, and onRequestPermissionsResult starts the
        // camera once the user answers.
        startCameraIfGranted(settle = true)
        // The theme attribute decides whether the navigation bar uses the light appearance over
        // the scanner overlay.
        val styleLight = requireContext().resolveBooleanAttr(R.attr.slScannerOverlayIsAppearanceLight)
        // Draws edge to edge; the insets listener in onViewCreated pads the root back inside the
        // system bars.
        requireActivity().window.setFitsSystemWindowsCompat(false)
        requireActivity().window.setLightNavigationBar(styleLight)
    }

    override fun onStop() {
        super.onStop()
        // Stop camera usage when not visible
        barcodeScanner.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.clipToCircleOutline()
        // Close pops one entry off the back stack.
        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.scannerOpenSettings.clipToCircleOutline()
        binding.scannerOpenSettings.setOnClickListener {
            // Open system settings for app details
            requireContext().startActivitySafely(
                requireContext().settingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Use Compose UI
        collectWhenStarted(viewModel.uiStateFlow) { state ->
            val selectedStore = state.store
            // setContent runs again on every emission that has a store, so the Compose content
            // follows the latest state; emissions without a store leave the previous content in
            // place.
            if (selectedStore != null) {
                binding.storeDetails.setContent {
                    ScannerScreen(store = selectedStore, fragment = this@ScannerFragment, state = state)
                }
            }
        }
        // COMPATIBLE makes the PreviewView render through a TextureView.
        binding.viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // Also observe for scanner overlay text updates regardless of store state
        collectWhenStarted(viewModel.uiStateFlow) { state ->
            val text = state.scannerText
            // Null text keeps whatever text was last shown.
            if (text != null) {
                binding.scannerText.text = text
            }
        }
        // Each destination state maps to one action; states not listed fall into the empty else
        // branch.
        collectWhenStarted(viewModel.destinations) {
            when (it) {
                /**
                 * Leave the scanner.
                 */
                IdleState -> {
                    findNavController().navigateUp()
                }
                // Scanning and StoreSelected close the scanner like IdleState does, but with sound
                // and haptic first.
                ScanningState, StoreSelected -> {
                    playScanFeedback()
                    findNavController().navigateUp()
                }

                /**
                 * Stop the camera and open the product details.
                 */
                is ProductDetailsState -> {
                    playScanFeedback()
                    val product = it.product
                    val scannedBarcode = it.processedBarcode
                    AnalyticsDispatcher.track(ScreenEvent.ViewItem(product), null)
                    // The camera stops before leaving so it is not running under the details
                    // screen; onStart restarts it when the scanner becomes visible again.
                    barcodeScanner.stop()
                    val flowNavArgs = ProductDetailsNavArgs(
                        product,
                        barcode = scannedBarcode,
                        mode = FulfilmentType.InStore
                    )
                    navigateSafely(ProductDetailsDirections(flowNavArgs))
                }

                /**
                 * Open the product toaster.
                 */
                is ProductToasterState -> {
                    playScanFeedback()
                    val product = it.product
                    val scannedBarcode = it.processedBarcode
                    // Same arguments as the details branch, but the camera keeps running while the
                    // toaster opens.
                    val flowNavArgs = ProductDetailsNavArgs(
                        product,
                        barcode = scannedBarcode,
                        mode = FulfilmentType.InStore
                    )
                    navigateSafely(ProductToasterDirections(flowNavArgs))
                }

                /**
                 * Open the store picker.
                 */
                ClosedState -> {
                    // BralaVexNavigator posts ClosedState when the store details are tapped, so
                    // this is the route to the store picker.
                    navigateSafely(ActionOnlyNavDirections(R.id.scannerToBralaVex))
                }
                /**
                 * Show a generic error dialog for the known scan errors.
                 */
                is ErrorDialogState -> {
                    when (it.error) {
                        // Other error types produce no dialog.
                        NotFoundError, NetworkError, BasketClaimError -> {
                            requireContext().materialDialog().apply {
                                setTitle(R.string.sl_general_undefinedProblem_error_label)
                                setMessage(R.string.sl_general_undefinedProblem_error_text)
                                setPositiveButton(R.string.sl_general_ok_action) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                // Dismiss fires for the OK button and for back or outside taps, so
                                // every way out of the dialog resets the view model.
                                setOnDismissListener { viewModel.reset() }
                            }.create().show()
                        }
                        else -> {}
                    }
                }

                /**
                 * Offer to retry selecting the store.
                 */
                is SelectStoreRetryDialogState -> {
                    val store = it.store
                    // Retry hands the same store back to the view model without a reset; only
                    // cancelling by back or an outside tap resets it.
                    requireContext().materialDialog()
                        .setTitle(R.string.sl_general_undefinedProblem_error_label)
                        .setMessage(R.string.sl_general_undefinedProblem_error_text)
                        .setPositiveButton(R.string.sl_general_retry_action) { _, _ ->
                            viewModel.retryStoreSelection(store)
                        }
                        .setOnCancelListener { viewModel.reset() }.create().show()
                }

                /**
                 * Leave the scanner and open the account destination.
                 */
                EmptyState, BasketClaimed -> {
                    playScanFeedback()
                    // With inclusive false, everything above the scanner graph's own entry is
                    // popped and that entry is kept; the SDK navigator then opens the account
                    // destination.
                    findNavController().popBackStack(R.id.scannerNavGraph, false)
                    DralaVia.navigator.navigate(NavigationRouter.Destination.AccountDestination)
                }


                /**
                 * Show app settings screen.
                 */
                is DismissedState -> {
                    // The same settings intent the settings shortcut uses; NEW_TASK starts it as a
                    // new task.
                    requireContext().startActivitySafely(
                        requireContext().settingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                else -> {}
            }
        }
        // Tells the navigator callbacks the scanner is shown, once per view creation.
        DralaVia.navigator.callbacks.onShow()
        val environment = Environment.DEVELOPMENT
        // Root padding follows the system bar insets because decor fitting is turned off in
        // onStart; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }
}
