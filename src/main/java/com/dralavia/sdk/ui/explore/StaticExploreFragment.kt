/*
 * Shows the view-based explore screen with a store details header, a fixed copy of that header,
 * scan and profile buttons, and an optional logo and background image. storeDetailsYDiff holds the
 * scroll offset. That offset is saved with the instance state and decides when the fixed copy
 * shows and where taps scroll to. Both headers are bound from the view model's selected store.
 */
package com.dralavia.sdk.ui.explore

import android.os.Bundle
import systembars.setLightStatusBar
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import com.dralavia.sdk.databinding.SlFragmentStaticExploreBinding
import app.config.SlSession as Sdk
import app.store.ui.ExploreViewModel as StaticExploreViewModel
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView
import app.profile.ProfileInsetsListener
import app.flow.observe as receive
import widgets.applyButtonStyle

class StaticExploreFragment : Fragment(R.layout.sl_fragment_static_explore) {
    internal val binding by viewBinding(SlFragmentStaticExploreBinding::bind)
    private val viewModel: StaticExploreViewModel by viewModels()
    /**
     * Last recorded scroll offset; 0 also means the fixed store header starts hidden.
     */
    private var storeDetailsYDiff = 0
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onViewCreated reads back, so an offset such as 240 survives
        // recreation.
        outState.putInt("yDiffStoreDetails", storeDetailsYDiff)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the light status bar is applied again when returning to this
        // screen.
        requireActivity().window.setLightStatusBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            storeDetailsYDiff = savedInstanceState.getInt("yDiffStoreDetails", 0)
        }
        // With a restored offset of 240 the fixed header starts visible; with 0 it starts gone.
        binding.fixedStoreDetails.visibility =
            if (storeDetailsYDiff > 0) View.VISIBLE else View.GONE

        binding.exploreStoreDetails.setOnClickListener {
            binding.fixedStoreDetails.visibility = View.VISIBLE
            // Jumps to the last recorded offset; tapping the fixed copy instead returns to the
            // top.
            binding.scrollViewLayout.scrollY = storeDetailsYDiff
        }
        binding.fixedStoreDetails.setOnClickListener {
            binding.scrollViewLayout.scrollY = 0
        }

        // The logo and the background image are only set when the session provides a resource for
        // them; otherwise the layout keeps its own.
        Sdk.state.textConfiguration.logotype?.let { logoDrawable ->
            binding.appLogo.setImageResource(logoDrawable)
        }

        binding.startScanningLayout.dorvaTiaScanButton.apply {
            applyButtonStyle(this)
            setOnClickListener { button ->
                Navigation.findNavController(button).navigate(R.id.dorvaTiaToBralaVex)
            }
        }
        binding.profileButton.root.setOnClickListener { button ->
            Navigation.findNavController(button).navigate(R.id.staticExploreToProfileFragment)
        }
        Sdk.state.basketState?.scanSection?.backgroundImage?.let { backgroundDrawable ->
            binding.startScanningLayout.backgroundImage.apply {
                setImageResource(backgroundDrawable)
                isVisible = true
            }
        }
        // Any scroll hides the fixed header and records the new offset.
        binding.scrollViewLayout.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (binding.fixedStoreDetails.isVisible) {
                binding.fixedStoreDetails.visibility = View.GONE
            }
            storeDetailsYDiff = scrollY
        }

        // With no selected store both headers keep their previous content; otherwise both get the
        // same name, region and opening status.
        receive(viewModel.uiState) { state ->
            state.selectedStore?.let { store ->
                SlStoreDetailsView.bindDetails(
                    binding.exploreStoreDetails,
                    store.name,
                    store.region,
                    store.getOpeningStatusText(requireContext()),
                )
                SlStoreDetailsView.bindDetails(
                    binding.fixedStoreDetails,
                    store.name,
                    store.region,
                    store.getOpeningStatusText(requireContext()),
                )
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, ProfileInsetsListener(this, 1))
    }
}
