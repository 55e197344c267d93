/*
 * Runs the full-screen onboarding store screen. On larger devices with a configured video URI it
 * plays that video as a looping background; otherwise, or if playback fails, it shows a static
 * image. The button opens the store picker, and the picker returns a "storeSelected" flag through
 * this entry's saved state, which moves on to the login screen. The view model's login state also
 * routes the screen, and back handling depends on whether standalone mode is enabled.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import com.dralavia.sdk.databinding.SlFragmentOnboardingStoreBinding
import app.flow.observe as collectFlow
import app.navigation.navigate as navigateTo
import onboarding.LoginIdleState
import onboarding.LoginScreenViewModel
import onboarding.LoginSuccessState
import app.config.NavigationRouter
import app.config.SlSession
import app.ui.isCompactDevice
import app.ui.resolveBooleanAttr
import viewutils.navigationBarVisible
import viewutils.scaleToTopCenter
import viewutils.statusBarVisible
import kotlin.system.exitProcess

internal class OnboardingStoreFragment :
    Fragment(R.layout.sl_fragment_onboarding_store) {
    private val viewModel by viewModels<LoginScreenViewModel>()
    internal val binding by viewBinding(SlFragmentOnboardingStoreBinding::bind)
    private val isCompactDevice by lazy { requireActivity().isCompactDevice() }

    /**
     * Used both as the initial choice and as the fallback after a video error. If no image is
     * configured, the apply block returns early, so the image view stays visible with no new
     * source and is not scaled.
     */
    private fun showIntroImage() {
        binding.apply {
            introBackgroundVideo.isGone = true
            videoOverlay.isGone = true
            introBackgroundImage.isVisible = true
            introBackgroundImage.setImageResource(
                SlSession.state.textConfiguration.onboardingStoreBackgroundImage ?: return@apply
            )
            introBackgroundImage.scaleToTopCenter()
        }
    }

    /**
     * Done in onStart so the bars are hidden again whenever the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        //hide status and navigation bar
        requireActivity().window.apply {
            statusBarVisible(false)
            navigationBarVisible(false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the callback is removed with the view. Outside
        // standalone mode, exitProcess never returns, so navigateUp is only reached in standalone
        // mode.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!viewModel.isStandaloneModeEnabled) {
                        activity?.finish()
                        exitProcess(0)
                    }
                    findNavController().navigateUp()
                }
            },
        )

        // Keep the top content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top container is padded, and the insets are returned so other views still
            // receive them.
            binding.introTop.updatePadding(top = systemBars.top)
            insets
        }
        binding.apply {
            if (!requireContext().resolveBooleanAttr(R.attr.slOnboardingStoreIconVisible)) {
                // isInvisible keeps the icon's space in the layout, so the content around it does
                // not shift.
                onboardingStoreIcon.isInvisible = true
            }
            onboardingStoreButton.setOnClickListener {
                // Navigate to the BralaVexFragment
                findNavController().navigate(R.id.onboarding_store_picker)
            }
            SlSession.state.textConfiguration.logotype?.let {
                onboardingStoreLogo.setImageResource(it)
            }
            backgroundShadow.isVisible =
                requireContext().resolveBooleanAttr(R.attr.slOnboardingStoreShadowVisible)
        }

        // Set up the video or hide it based on the device type
        val videoUri = SlSession.state.featureFlags.onboardingStore
        // Compact devices always get the image, even when a video URI is present.
        if (!isCompactDevice && videoUri != null) {
            binding.apply {
                introBackgroundVideo.setVideoURI(videoUri)
                introBackgroundImage.isGone = true
                videoOverlay.isVisible = true
            }
        } else {
            showIntroImage()
        }
        // The loop flag is set before start, so playback repeats without restarting it by hand.
        binding.introBackgroundVideo.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        }
        binding.introBackgroundVideo.setOnErrorListener { _, _, _ ->
            showIntroImage()
            // Returning true marks the error as handled, so the video view does not show its own
            // error dialog.
            true
        }
        // The picker writes this key on this entry after popping back, and any emitted value
        // navigates to login.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("storeSelected")
            ?.observe(viewLifecycleOwner) {
                findNavController().navigate(R.id.onboardingLoginFragment)
            }

        // Only the idle and success states act here; any other state leaves the screen unchanged.
        collectFlow(viewModel.loginState) { screenState ->
            when {
                screenState == LoginIdleState -> {
                    // Idle goes through the session navigator rather than this fragment's
                    // NavController.
                    SlSession.navigator.navigate(NavigationRouter.Destination.LinksDestination)
                }
                screenState == LoginSuccessState -> {
                    navigateTo(ActionOnlyNavDirections(R.id.storeToOnboardingLoginFragment))
                }
            }
        }
    }
}
