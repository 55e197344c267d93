package com.dralavia.sdk.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import app.config.SlSession as Sdk
import core.SdkEvent
import explore.ExploreToProductDetails
import app.store.ui.ExploreViewModel
import explore.HostNavigation
import explore.OpenCoffeeCard
import explore.OpenLink
import explore.OpenProductDetails
import explore.OpenShopLocalOptions
import explore.OpenStorePicker
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.navigate as navigateTo
import theme.SlThemeContent
import timber.log.Timber
import app.flow.observe as receive

class ExploreFragment : Fragment() {

    val viewModel: ExploreViewModel by viewModels()

    /**
     * The view must stay a ComposeView: onViewCreated casts it and sets its content there, not
     * here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
            ComposeView(requireContext())

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Refresh only when the feature is on and the user is verified; a null user state
            // counts as not verified.
            if (Sdk.config.features.coffeeCardEnabled) {
                val currentUserState = userRepo.value.userDetailsState.value
                if (currentUserState?.isVerified == true) {
                    // Runs in the view model's scope, so the refresh is not cancelled when the
                    // view goes away.
                    viewModelScope.launch { refreshCoffeeCard() }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (viewModel) {
            // Every new view starts with empty leaderboards and highlights instead of lists kept
            // by the view model from an earlier view.
            mutableUiState.update { it.copy(leaderboards = emptyList(), highlights = emptyList()) }
            receive(navigationActions) { navigationAction ->
                when (navigationAction) {
                    HostNavigation -> Sdk.eventHandler.onEvent(SdkEvent.Navigation.Host)
                    OpenStorePicker -> navigateTo(ActionOnlyNavDirections(R.id.exploreToBralaVex))
                    OpenShopLocalOptions -> navigateTo(ActionOnlyNavDirections(R.id.exploreToAlneToOptions))
                    is OpenLink -> navigationAction.link?.let { link ->
                        Sdk.eventHandler.onLinkEvent(SdkEvent.Link.Open(link))
                    } ?: Timber.d("Failed to open url")
                    OpenCoffeeCard -> navigateTo(ActionOnlyNavDirections(R.id.exploreToCoffeeCard))
                    is OpenProductDetails -> {
                        val action = ExploreToProductDetails(ProductDetailsNavArgs(
                                navigationAction.id))
                        navigateTo(action)
                    }
                }
            }
            (view as ComposeView).apply {
                // Dispose with the view lifecycle, not the fragment's, so the composition is
                // released when the view is destroyed while the fragment stays on the back stack.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycle(viewLifecycleOwner))
                setContent {
                    SlThemeContent {
                        ExploreRootContent(this@ExploreFragment)
                    }
                }
            }
        }
    }
}
