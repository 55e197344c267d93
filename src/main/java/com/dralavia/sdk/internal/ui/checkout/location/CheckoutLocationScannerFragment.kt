/*
 * Shows a full-screen dialog that scans QR codes with the camera so the user can pick a checkout
 * location. The view model's state decides whether the intro layout or the camera layout is
 * visible and which body text the camera layout shows. The camera starts in onStart, and again
 * whenever showScanner turns true. It stops in onStop. Detected barcodes go to the view model, and
 * its destinations either close the dialog or hand the scanned storeId back to the previous back
 * stack entry before closing.
 */
package com.dralavia.sdk.internal.ui.checkout.location

import android.Manifest
import app.ui.clipToCircleOutline
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.hm.checkout.R
import app.checkout.binding.ScannerBinding2 as SlFragmentCheckoutLocationScannerBinding
import barcodescan.BarcodeScanner
import checkout.location.CheckoutLocationScannerViewModel
import checkout.location.CheckoutLocationScannerViewModel.ClearResult
import checkout.location.CheckoutLocationScannerViewModel.ScannerError
import checkout.location.CheckoutLocationScannerViewModel.ScanResult as StoreFound
import checkout.location.onDetectedBarcodes
import app.config.SlSession
import app.config.AnalyticsEvent as Sound
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode as MlKitBarcode
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.transition.AutoTransition
import analytics.AnalyticsDispatcher
import app.event.Screen
import app.common.ui.FullscreenDialogFragment
import app.common.ui.Haptics
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.flow.observe
import java.io.IOException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CheckoutLocationScannerFragment :
    FullscreenDialogFragment(R.style.SL_Theme_Base_Dialog),
    BarcodeScanner.ScanListener {

    internal val binding by viewBinding(SlFragmentCheckoutLocationScannerBinding::bind)
    private val viewModel by viewModels<CheckoutLocationScannerViewModel>()

    /**
     * Lazy because requireContext throws before the fragment is attached. The scanner is
     * restricted to QR codes and reports back to this fragment as its listener.
     */
    private val scanner by lazy {
        BarcodeScanner(this, BarcodeScannerOptions.Builder().setBarcodeFormats(MlKitBarcode.FORMAT_QR_CODE).build(), requireContext())
    }

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // Only a grant retries. After a denial the intro layout stays visible and its button
            // asks again. With the camera allowed the scanner shows and detects.
            viewModel._state = viewModel._state.copy(showScanner = true, detectBarcodes = true)
            startCameraOrRequestPermission()
        }
    }

    private val transition by lazy { AutoTransition().setDuration(300L) }

    override fun onBarcodesDetected(barcodes: List<BarcodeScanner.Barcode>) {
        // Runs in the view model's scope rather than a view-bound one.
        viewModel.viewModelScope.launch { viewModel.onDetectedBarcodes(barcodes) }
    }

    /**
     * Follows detectBarcodes in the current state, which a permission grant sets to true.
     */
    override fun isReady(): Boolean = viewModel.state.value.detectBarcodes

    /**
     * With permission, the scanner binds to the view lifecycle and the view finder. Without it,
     * the permission is requested, and the launcher callback retries only after a grant.
     */
    fun startCameraOrRequestPermission() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            scanner.start(viewLifecycleOwner, binding.scannerCameraLayout.viewFinder)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        SlFragmentCheckoutLocationScannerBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()
        // The tracked screen follows showScanner as it stands at resume time.
        if (viewModel.state.value.showScanner) {
            AnalyticsDispatcher.trackScreen(Screen.CheckoutCameraScanner)
        } else {
            AnalyticsDispatcher.trackScreen(Screen.CheckoutCameraIntro)
        }
    }

    override fun onStart() {
        super.onStart()
        if (viewModel.state.value.showScanner) {
            startCameraOrRequestPermission()
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.state.value.showScanner) {
            // Stops only under the same condition that onStart used to start the camera.
            scanner.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButtonBinding.root.apply {
            clipToCircleOutline()
            setOnClickListener { findNavController().navigateUp() }
        }

        binding.scannerInfoLayout.button.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }

        binding.scannerCameraLayout.viewFinder.apply {
            // COMPATIBLE makes PreviewView render through a TextureView.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }

        observe(viewModel.state) {
            // Called before the visibility changes so that the layout swap animates over the 300
            // ms transition.
            TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
            binding.scannerInfoLayout.root.isVisible = !it.showScanner
            binding.scannerCameraLayout.root.isVisible = it.showScanner
            // Only an InvalidCode error switches the text. Any other error, or none, keeps the
            // default body.
            binding.scannerCameraLayout.body.text = if (it.error is ScannerError.InvalidCode) {
                resources.getString(R.string.sl_checkoutCameraScanner_body_error_text)
            } else {
                resources.getString(R.string.sl_checkoutCameraScanner_body_text)
            }
        }

        observe(viewModel.scanResults) { points ->
            // Particle effects are only shown when a particle colour is configured
            SlSession.state.textConfiguration.scannerParticles?.let {
                binding.scannerCameraLayout.particles.updateBurstOrigin(points)
            }
        }

        observe(viewModel.destinations) {
            // ClearResult is matched by equality and StoreFound by type. Any other destination is
            // ignored.
            if (it == ClearResult) {
                findNavController().navigateUp()
            } else if (it is StoreFound) {
                try {
                    context?.let { ctx -> SlSession.soundPlayer.play(ctx, Sound.SCAN) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Haptics.vibrate(context)
                // Written to the entry below (the checkout screen, where the location fragment reads it)
                // before navigateUp.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "storeId",
                    it.storeId
                )
                findNavController().navigateUp()
            }
        }

        // Starts the camera each time the scanner becomes visible
        observe(viewModel.state.map { it.showScanner }.distinctUntilChanged().filter { it }) {
            startCameraOrRequestPermission()
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }
}
