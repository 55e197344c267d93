/*
 * A bottom-sheet picker for choosing a country and then a store, driven by BralaVexViewModel. User
 * input from the two number pickers and the confirm, close and location buttons is passed to the
 * view model or to the permission launcher. Two flows from the view model drive the screen. The
 * event flow runs the confirm animation, or shows the location-permission dialog or the retry
 * dialog. The state flow controls loading visibility and the contents of both pickers. All
 * listeners and collectors are set up in onViewCreated, after the base class has created the view.
 */
package com.dralavia.sdk.internal.ui.store

import android.animation.AnimatorSet
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import analytics.AnalyticsDispatcher
import android.Manifest
import android.content.Intent
import com.hm.checkout.R
import app.dialog.alertDialogBuilder as createDialogBuilder
import systembars.setLightNavigationBar
import systembars.setLightStatusBar
import extensions.setPickerValues
import app.flow.observe as collectFlow
import app.repository.Store
import shoppingbag.RetryListener
import app.event.ScreenEvent
import app.navigation.settingsIntent
import bralavex.CancelAnimatorListener
import bralavex.Picker1ChangeListener
import bralavex.Picker2ChangeListener
import bralavex.SheetDismissListener
import bralavex.SpinnerBottomSheet
import bralavex.BralaVexViewModel
import strings.TextUtils
import app.event.Screen
import app.ui.isCompactDevice
import app.ui.resolveColorAttr

internal open class BralaVexFragment : SpinnerBottomSheet() {

    /**
     * The viewModels() delegate scopes the view model to this fragment, so it outlives
     * configuration changes.
     */
    val viewModel: BralaVexViewModel by viewModels()

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * fragment starts, as the Activity Result API requires.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val isLocationPermitted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // Either grant is enough: coarse granted and fine denied still counts as permitted. The
        // result is tracked before branching, so both outcomes are recorded.
        AnalyticsDispatcher.track(ScreenEvent.LocationPermission(isLocationPermitted), null)
        if (isLocationPermitted) viewModel.onFindClosestStoreClicked()
        else viewModel.navigateTo(BralaVexViewModel.Dismissed)
    }

    /** Called when the picked store has been confirmed and its animation has run: closes the picker. */
    open fun onStoreSelected() = close()

    /**
     * The dialog's window bars are styled here, and the navigation bar takes the theme's primary
     * surface color.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val backgroundColor = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary
        )
        dialog.window?.apply {
            setLightStatusBar(isLight = false)
            setLightNavigationBar(isLight = true)
            navigationBarColor = backgroundColor
        }
        return dialog
    }

    /**
     * The screen is tracked on every resume, including a return from the settings screen. Being
     * final, subclasses cannot drop this.
     */
    final override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.BralaVex)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With wrapping off, scrolling past the last item does not loop back to the first.
        binding.spinnerNumberPicker1.wrapSelectorWheel = false
        binding.spinnerNumberPicker2.wrapSelectorWheel = false

        binding.spinnerNumberPicker1.setOnValueChangedListener(Picker1ChangeListener(this))
        binding.spinnerNumberPicker2.setOnValueChangedListener(Picker2ChangeListener(this))

        binding.closeButton.setOnClickListener { close() }
        // Confirm only notifies the view model. The animation and closing follow when it emits
        // Idle.
        binding.spinnerSubmitButton.setOnClickListener { viewModel.onConfirm() }
        binding.spinnerLocationButton.setOnClickListener {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }

        // Events that match none of the branches are ignored.
        collectFlow(viewModel.eventFlow()) { event ->
            val flags = BralaVexFragment.NO_FLAGS
            when {
                event == BralaVexViewModel.Idle -> {
                    val colorPrimary = requireContext().resolveColorAttr(R.attr.colorPrimary)
                    // The overlay fades out while the submit button's background animates to
                    // colorPrimary over 150 ms.
                    val exitFadeAnimator = AnimatorSet().apply {
                        duration = 150L
                        playTogether(
                            android.animation.ObjectAnimator.ofFloat(binding.overlay, "alpha", 0f),
                            android.animation.ObjectAnimator.ofArgb(binding.spinnerSubmitButton, "backgroundColor", colorPrimary)
                        )
                    }
                    // The check icon then scales up to full size over 300 ms, and the overshoot
                    // makes it pop. The sequence lasts 450 ms in total.
                    val checkPopAnimator = AnimatorSet().apply {
                        duration = 300L
                        interpolator = OvershootInterpolator(4f)
                        playTogether(
                            android.animation.ObjectAnimator.ofFloat(binding.spinnerSubmitIcon, "scaleX", 1f),
                            android.animation.ObjectAnimator.ofFloat(binding.spinnerSubmitIcon, "scaleY", 1f)
                        )
                    }
                    // The animator is inherited from the base sheet, and its listeners react when
                    // the sequence ends or is cancelled.
                    animator.playSequentially(exitFadeAnimator, checkPopAnimator)
                    // The button is disabled before the animation starts, so a second tap cannot
                    // confirm again while it runs.
                    binding.spinnerSubmitButton.isEnabled = false
                    animator.addListener(SheetDismissListener(this))
                    animator.addListener(CancelAnimatorListener())
                    animator.start()
                }
                // This dialog explains that location permission is missing.
                event == BralaVexViewModel.Dismissed -> {
                    val builder = requireContext().createDialogBuilder()
                    builder.setTitle(R.string.slEmpty)
                    builder.setMessage(R.string.sl_locationPermission_error_text)
                    // The button label and the click action check the same device-size condition,
                    // so the label always matches what the button does.
                    builder.setPositiveButton(
                        if (requireActivity().isCompactDevice()) R.string.sl_general_ok_action
                        else R.string.sl_locationPermission_openSettings_action
                    ) { _, _ ->
                        // Settings open only on non-compact devices; on compact ones OK just closes.
                        if (!requireActivity().isCompactDevice()) {
                            AnalyticsDispatcher.track(ScreenEvent.OpenSettings, null)
                            // A failed launch (no settings screen) is dropped, not thrown.
                            try {
                                requireContext().startActivity(
                                    requireContext().settingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                    builder.show()
                }
                // The event carries the callback that the retry button runs through RetryListener.
                event is BralaVexViewModel.RetryEvent -> {
                    val retryAction = event.callback
                    val builder = requireContext().createDialogBuilder()
                    builder.setTitle(R.string.sl_general_undefinedProblem_error_label)
                    builder.setMessage(R.string.sl_general_undefinedProblem_error_text)
                    builder.setPositiveButton(
                        R.string.sl_general_retry_action,
                        RetryListener(retryAction, 1)
                    )
                    builder.show()
                }
            }
        }

        // Every emitted state re-renders the progress bar and both pickers.
        collectFlow(viewModel.mutableState) { state: BralaVexViewModel.BralaVexUIState ->
            val flags = BralaVexFragment.NO_FLAGS
            binding.storeProgressbar.setVisibility(
                if (state.isLoading) View.VISIBLE else View.GONE
            )
            // While loading, INVISIBLE keeps the pickers' layout space, unlike GONE.
            if (state.isLoading) {
                binding.spinnerNumberPicker1.setVisibility(View.INVISIBLE)
                binding.spinnerNumberPicker2.setVisibility(View.INVISIBLE)
            } else {
                // The country picker is shown only when there is more than one country to choose
                // from.
                binding.spinnerNumberPicker1.setVisibility(
                    if (state.countries.size > 1) View.VISIBLE else View.GONE
                )
                binding.spinnerNumberPicker2.setVisibility(View.VISIBLE)
            }
            // With an empty country list, the country picker keeps its previous values.
            if (state.countries.isNotEmpty()) {
                val countries = state.countries
                val selectedStore = state.selectedStore
                val countryNames = countries.map { it.name }
                // The index is found by matching the selected store's countryCode against the
                // country codes. No selection or no match falls back to 0. For example, with [SE,
                // NO] a store in NO gives 1, and a store in DK gives 0.
                val countryIndex = selectedStore?.let { store: Store ->
                    val index = countries.indexOfFirst { it.code == store.countryCode }
                    if (index == -1) 0 else index
                } ?: 0
                setPickerValues(
                    binding.spinnerNumberPicker1,
                    countryNames,
                    countryIndex
                )
                binding.spinnerNumberPicker1.visibility =
                    if (state.isLoading) View.INVISIBLE
                    else if (viewModel.mutableState.value.countries.size > 1) View.VISIBLE else View.GONE
            }
            val items = state.stores
            val selectedStore = state.selectedStore
            // If name and region are the same, only the name is shown. Otherwise the label is
            // "name, region", for example "Mall, Oslo".
            val labels = items.map { item ->
                if (TextUtils.areSame(item.name, item.region)) item.name else "${item.name}, ${item.region}"
            }
            // The store index is matched by id, with the same fallback to 0.
            val index = selectedStore?.let { store: Store ->
                val idx = items.indexOfFirst { it.id == store.id }
                if (idx == -1) 0 else idx
            } ?: 0
            setPickerValues(binding.spinnerNumberPicker2, labels, index)
            binding.spinnerNumberPicker2.visibility = if (state.isLoading) View.INVISIBLE else View.VISIBLE
        }
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
