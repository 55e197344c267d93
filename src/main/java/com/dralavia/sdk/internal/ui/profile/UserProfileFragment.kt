/*
 * Shows a profile screen driven by a single state object held in ProfileViewModel. onViewCreated
 * first seeds that state from the current user details and the session's profile configuration. It
 * then wires the header, sign-up, login, logout and back handlers. Finally it observes two
 * streams: the profile state, which rebuilds the menu and switches between the signed-in and
 * signed-out sections, and a destinations stream, which turns view-model events into a retry
 * dialog, navigation or dismissal of the host.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import app.ui.resolveColorAttr
import app.ui.clipToCircleOutline
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import app.checkout.binding.CheckoutMenuBinding as SlFragmentUserProfileBinding
import com.dralavia.sdk.databinding.SlMenuItemBinding
import analytics.AnalyticsDispatcher
import app.config.ExploreItem
import app.config.NavigationRouter
import app.config.SlSession
import app.dialog.alertDialogBuilder as dialogBuilder
import util.dpToPx as dp
import app.flow.observe
import app.profile.FragmentInsetsListener
import app.profile.PasteScreen
import app.profile.ProfileLongClickListener
import app.profile.ProfileViewModel
import theme.SlThemeContent
import app.event.Screen

internal class UserProfileFragment : Fragment() {

    val viewModel: ProfileViewModel by viewModels()
    val binding by viewBinding(SlFragmentUserProfileBinding::bind)

    /**
     * The view is inflated without attaching it to the container, because the fragment manager
     * attaches the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        SlFragmentUserProfileBinding.bind(
            inflater.inflate(
                R.layout.sl_fragment_user_profile,
                container,
                false
            )
        ).root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a pushed screen reports the profile screen
        // again.
        AnalyticsDispatcher.trackScreen(Screen.Profile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A user counts as signed in only when details exist and isVerified is true. Missing
        // details, a null flag or an unverified account all give false, which selects the
        // signed-out menu.
        val isSignedIn = (viewModel.repository.userDetailsState.value?.isVerified) ?: false
        val userName = viewModel.repository.userDetailsState.value?.name
        val profileConfiguration = SlSession.state.profileConfiguration
        // With no profile configuration the list is empty, so the menu layout ends up with no
        // children.
        val menuItemList = profileConfiguration?.let {
            when {
                isSignedIn -> it.signedInMenuItems
                else -> it.signedOutMenuItems
            }
        } ?: emptyList()
        // copy replaces only these five fields, so any other state, such as isLoading, keeps its
        // current value before the observer below first renders it.
        viewModel.profileState = viewModel.profileState.copy(
            isSignedIn = isSignedIn,
            userName = userName,
            menuItems = menuItemList,
            signupConfiguration = profileConfiguration?.signupConfiguration,
            versionNumber = profileConfiguration?.versionNumber
        )
        binding.headerBinding.root.apply {
            clipToCircleOutline()
            // Tapping the header closes the whole host rather than popping this fragment.
            setOnClickListener { SlSession.navigator.host.dismiss() }
        }
        binding.composeView.apply {
            // The same feature flag gates the login button's long-click below, which presumably
            // opens this paste-token screen.
            visibility = if (viewModel.isFeatureEnabled) View.VISIBLE else View.GONE
            setContent {
                SlThemeContent {
                    PasteScreen(
                        viewModel.userTokenStateHolder,
                        onValueChange = { token: String ->
                            viewModel.userTokenLoginState = viewModel.userTokenLoginState.copy(token = token)
                        },
                        onPaste = viewModel::onUserTokenLogin,
                        onCancel = viewModel::onDismissUserTokenLogin
                    )
                }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. Because
        // it is created enabled, it intercepts every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // If the session's active flag differs from the value the view model recorded,
                    // the user logged in or out while here. Back then reroutes through a refresh
                    // event instead of simply popping. Both branches go through the destinations
                    // observer below.
                    when (viewModel.wasSessionActive != SlSession.isSessionActive) {
                        true -> {
                            viewModel.navigateTo(ProfileViewModel.ProfileRefreshEvent)
                        }
                        false -> {
                            viewModel.navigateTo(ProfileViewModel.ProfileLoadingEvent)
                        }
                    }
                }
            }
        )
        binding.signupLayout.signupButton.setOnClickListener {
            SlSession.navigator.navigate(NavigationRouter.Destination.SignUpDestination)
        }
        binding.signupLayout.loginButton.apply {
            setOnClickListener { SlSession.navigator.navigate(NavigationRouter.Destination.LoginDestination) }
            if (viewModel.isFeatureEnabled) {
                isLongClickable = true
                setOnLongClickListener(ProfileLongClickListener(this@UserProfileFragment))
            }
        }
        // The logout runs in the view model (GET user/logout); its success leaves for the start, a
        // failure offers a retry here, so the profile stays shown meanwhile.
        binding.logoutButton.setOnClickListener {
            viewModel.logout()
        }

        // Each emission redraws the whole screen from the state, so the UI always matches the
        // latest state rather than an accumulation of earlier ones.
        observe(viewModel.profileStateHolder) { state ->
            binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            binding.scrollView.visibility = if (!state.isLoading) View.VISIBLE else View.GONE
            val menuItemList = state.menuItems

            // Without clearing, each new emission would append a second copy of every menu row.
            binding.menuLayout.removeAllViews()

            for (menuItem in menuItemList) {
                when (menuItem) {
                    is ExploreItem.Placeholder -> {
                        // A placeholder becomes a 4dp divider with 20dp above and below, so it
                        // takes 44dp of height in total.
                        val divider = View(requireContext()).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                dp(4)
                            ).apply {
                                setMargins(0, dp(20), 0, dp(20))
                            }
                            setBackgroundColor(
                                requireContext().resolveColorAttr(R.attr.slColorDividerSecondary
                                )
                            )
                        }
                        binding.menuLayout.addView(divider)
                    }

                    is ExploreItem.ClickableItem -> {
                        val menuItemView =
                            layoutInflater.inflate(R.layout.sl_menu_item, null, false)
                        val menuItemBinding = SlMenuItemBinding.bind(menuItemView)
                        menuItemBinding.itemText.text = menuItem.name
                        menuItemBinding.root.setOnClickListener {
                            // The click behaviour belongs to the item itself, so this fragment
                            // needs no knowledge of what each entry does.
                            menuItem.onItemClicked()
                        }
                        binding.menuLayout.addView(menuItemBinding.root)
                    }
                }
            }

            if (state.signupConfiguration != null) {
                state.signupConfiguration.let {
                    // The banner heading is hidden whenever the title string resource is empty,
                    // for example when a string override is left blank.
                    val isHeadingVisible =
                        when (requireActivity().getString(R.string.sl_profileSignedOut_title_label)
                            .isNotEmpty()) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    binding.signupLayout.banner.visibility = isHeadingVisible
                    // Each colour is applied only when configured, so a null colour leaves the
                    // layout's own background untouched.
                    if (it.backgroundColor != null) {
                        binding.signupLayout.container.setBackgroundColor(
                            it.backgroundColor.toInt()
                        )
                    }
                    if (it.bannerBackgroundColor != null) {
                        binding.signupLayout.banner.setBackgroundColor(
                            it.bannerBackgroundColor.toInt()
                        )
                    }
                    // The image value is used as a drawable resource id. When it is present, the
                    // close button switches to the white-background icon, and the banner shrinks
                    // to wrap its content, aligned to the start.
                    if (it.image != null) {
                        binding.headerBinding.button.setImageDrawable(
                            AppCompatResources.getDrawable(requireContext(), R.drawable.sl_ic_close_white_background)
                        )
                        val angerousStart = AppCompatResources.getDrawable(requireContext(), it.image.toInt())
                        binding.signupLayout.image.setImageDrawable(
                            angerousStart
                        )
                        binding.signupLayout.image.visibility = View.VISIBLE
                        binding.signupLayout.banner.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.START
                        }
                    }
                }
            }
            // A null name leaves whatever text the heading already shows.
            if (state.userName != null) {
                binding.heading.text = state.userName
            }
            // The sign-up block and the heading are mutually exclusive: exactly one is visible for
            // any isSignedIn value.
            binding.signupLayout.root.visibility = when (!state.isSignedIn) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            binding.headingLayout.visibility = when (state.isSignedIn) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            binding.logoutButton.visibility = when (state.isSignedIn) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // Both null and empty version strings hide the label.
            binding.versionNumberText.visibility = if(!state.versionNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (state.versionNumber != null) {
                binding.versionNumberText.text = state.versionNumber
            }
        }


        // Events from the view model are mapped to UI actions here, so the view model never
        // touches the navigator or dialogs directly.
        observe(viewModel.destinations) { event ->
            when (event) {
                is ProfileViewModel.ActionRequest -> {
                    // Any failing operation can post an ActionRequest. Retry simply re-runs the
                    // captured action, and dismissing the dialog drops it.
                    dialogBuilder(requireContext())
                        .setTitle(R.string.sl_general_undefinedProblem_error_label)
                        .setMessage(R.string.sl_general_undefinedProblem_error_text)
                        .setPositiveButton(R.string.sl_general_retry_action) { _, _ ->
                            event.action()
                        }
                        .show()
                }

                is ProfileViewModel.ProfileRefreshEvent -> {
                    // A changed session leaves for the links destination through the session
                    // navigator, not this fragment's NavController.
                    SlSession.navigator.navigate(NavigationRouter.Destination.LinksDestination)
                }

                is ProfileViewModel.ProfileLoadingEvent -> {
                    // An unchanged session just pops this fragment from the local back stack.
                    findNavController().navigateUp()
                }

                is ProfileViewModel.ProfileClosedEvent -> {
                    SlSession.navigator.host.dismiss()
                }
            }
        }

        // Insets are handled on the fragment's root view by the shared FragmentInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this, 1))
    }
}
