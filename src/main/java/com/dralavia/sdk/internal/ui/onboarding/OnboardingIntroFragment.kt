/*
 * Onboarding intro screen. onStart sets the system bar icon style from a theme attribute.
 * onViewCreated pads the top area for the system bars, picks a video or image background, sets the
 * logo and sends the button to the store step. The background choice reads the session's feature
 * flags and text configuration. showStaticBackground is public, so code outside this class can
 * switch to the image once the view exists.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import com.dralavia.sdk.databinding.SlFragmentOnboardingIntroBinding
import common.VideoPreparedListener
import app.config.SlSession
import app.ui.isCompactDevice
import app.ui.resolveBooleanAttr
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.navigate
import onboarding.VideoErrorListener
import systembars.setLightNavigationBar
import systembars.setLightStatusBar

/**
 * Onboarding intro fragment showing a video or image background, the logo and the intro button.
 */
internal class OnboardingIntroFragment : Fragment(R.layout.sl_fragment_onboarding_intro) {

    val binding by viewBinding(SlFragmentOnboardingIntroBinding::bind)
    /**
     * Read once on first access and then cached. It needs an attached activity, so it must not be
     * read before the fragment is attached.
     */
    private val shouldUseVideo by lazy { requireActivity().isCompactDevice() }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the status and navigation bar icons are set again from this
        // screen's theme attribute each time it becomes visible.
        val isLightAppearance = requireContext().resolveBooleanAttr(
            R.attr.slOnboardingIntroIsAppearanceLight
        )
        requireActivity().window.apply {
            setLightStatusBar(isLightAppearance)
            setLightNavigationBar(isLightAppearance)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            // Only the top padding takes the inset; the insets are passed on unconsumed.
            binding.introTop.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }

        // A theme attribute decides whether the shadow over the background is shown.
        binding.backgroundShadow.isVisible = requireContext().resolveBooleanAttr(
            R.attr.slOnboardingIntroShadowVisible
        )

        // The video is used only when the activity is not a compact device and the feature flags
        // hold a video URI. In every other case the static image is shown.
        if (!shouldUseVideo && SlSession.state.featureFlags.onboardingIntro != null) {
            binding.introBackgroundVideo.setVideoURI(SlSession.state.featureFlags.onboardingIntro)
            binding.introBackgroundImage.isVisible = false
            binding.videoOverlay.isVisible = true
        } else {
            showStaticBackground()
        }

        // These listeners are set on both paths, even when the video view has been hidden.
        binding.introBackgroundVideo.setOnPreparedListener(VideoPreparedListener())
        binding.introBackgroundVideo.setOnErrorListener(VideoErrorListener(this))

        SlSession.state.textConfiguration.logotype?.let {
            binding.onboardingIntroLogo.setImageResource(it)
        }

        binding.onboardingIntroButton.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.introToOnboardingStore)) }
    }

    /**
     * Hides the video and its overlay and shows the image. It uses the configured resource if
     * there is one; if not, the image view keeps whatever it already had.
     */
    fun showStaticBackground() {
        binding.introBackgroundVideo.isVisible = false
        binding.videoOverlay.isVisible = false
        binding.introBackgroundImage.isVisible = true
        SlSession.state.textConfiguration.onboardingIntroBackgroundImage?.let {
            binding.introBackgroundImage.setImageResource(it)
        }
    }
}
