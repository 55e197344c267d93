/*
 * Binds the login screen from OnboardingLoginViewModel. One observed stream fills the horizontal
 * recommendations list and another fills the store details view. Button clicks go to listener
 * objects, and the logo comes from the session's text configuration. The system back action ends
 * the app instead of going back, and window insets pad the root at top and bottom.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import com.dralavia.sdk.databinding.SlFragmentOnboardingLoginBinding
import app.common.ui.SpacingItemDecoration
import app.config.SlSession
import app.flow.observe
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView
import onboarding.LoginClickListener
import onboarding.OnboardingClickListener
import onboarding.OnboardingLoginViewModel
import onboarding.SignupClickListener
import app.recommendation.RecommendationAdapter
import app.repository.Store
import systembars.setLightNavigationBar
import systembars.setLightStatusBar
import util.dpToPx
import kotlin.system.exitProcess

/**
 * Onboarding login fragment showing selected store and recommended products.
 */
internal class OnboardingLoginFragment : Fragment(R.layout.sl_fragment_onboarding_login) {

    val binding by viewBinding(SlFragmentOnboardingLoginBinding::bind)

    /**
     * Scoped to this fragment, so it survives configuration changes and is shared by both
     * observers below.
     */
    private val viewModel by viewModels<OnboardingLoginViewModel>()

    /**
     * Created once on first use, so the observer and the RecyclerView setup below work with the
     * same instance.
     */
    private val recommendationsAdapter by lazy {
        RecommendationAdapter(requireContext())
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.apply {
            setLightStatusBar(true)
            setLightNavigationBar(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar follows isLoading. Products replace the adapter's list only after a
        // load ends with no error, so on error the previous list stays. notifyDataSetChanged
        // redraws every item.
        observe(viewModel.recommendations) {
            binding.recommendationsProgress.isVisible = it.isLoading
            if (!it.isLoading && it.error == null) {
                recommendationsAdapter.products = it.recommendations
                recommendationsAdapter.notifyDataSetChanged()
            }
        }
        // A null store still binds: the name becomes empty, and the region and opening status are
        // null.
        observe(viewModel.state) { store: Store? ->
            SlStoreDetailsView.bindDetails(binding.bralaVex,
                store?.name.orEmpty(),
                store?.region,
                store?.getOpeningStatusText(requireContext())
            )
        }

        // Tied to the view lifecycle, so the callback is removed with the view. While it is
        // active, back finishes the activity and then ends the whole process with status 0, so no
        // code after exitProcess runs.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
                exitProcess(status = 0)
            }
        })
        // OR keeps the existing paint flags and only adds underlining.
        binding.loginButton.paintFlags = binding.loginButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.deferButton.paintFlags = binding.deferButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        SlSession.state.textConfiguration.logotype?.let {
            binding.logoImage.setImageResource(it)
        }

        binding.signupButton.setOnClickListener(SignupClickListener())
        binding.loginButton.setOnClickListener(LoginClickListener())
        binding.deferButton.setOnClickListener(OnboardingClickListener(0))

        binding.recommendationsRV.adapter = recommendationsAdapter
        binding.recommendationsRV.layoutManager = LinearLayoutManager(
            binding.recommendationsRV.context, LinearLayoutManager.HORIZONTAL, false
        )
        // Spacing between recommendation items, converted from dp to pixels for the item
        // decoration.
        val spacing = 8.dpToPx
        binding.recommendationsRV.addItemDecoration(SpacingItemDecoration(spacing))

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // Top and bottom take the system bar insets; the insets are passed on unconsumed.
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }
}
