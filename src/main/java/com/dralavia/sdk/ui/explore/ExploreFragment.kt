/*
 * Hosts the Compose explore screen in a fragment and turns its view model's navigation actions
 * into app navigation. onCreateView only creates an empty ComposeView. onViewCreated clears the
 * local lists, starts handling navigation actions, and then sets the composable content. That
 * content reaches the same view model through the fragment reference.
 */
package com.dralavia.sdk.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import app.config.SlSession as Sdk
import app.config.NavigationRouter
import app.ui.openUrl
import explore.ExploreToProductDetails
import app.store.ui.ExploreViewModel2
import app.store.ui.HostNavigation
import app.store.ui.OpenCoffeeCard
import app.store.ui.OpenLink
import app.store.ui.ProductDetails
import app.store.ui.OpenShopLocalOptions
import app.store.ui.OpenStorePicker
import app.store.ui.RefreshAction
import app.store.ui.RefreshEvent
import kotlinx.coroutines.flow.update
import app.navigation.navigate as navigateTo
import theme.SlThemeContent
import timber.log.Timber
import app.flow.observe as receive

class ExploreFragment : Fragment() {

    /**
     * Scoped to this fragment; ExploreScreenContent reads it through the fragment, so the screen
     * and the navigation handling share one instance.
     */
    internal val viewModel: ExploreViewModel2 by viewModels()

    /**
     * Must stay a ComposeView, because onViewCreated casts the view to that type before setting
     * content.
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
            // No refresh happens when the coffee card toggle is off, when no user details are
            // loaded (null), or when the user is not verified; otherwise every resume posts
            // RefreshAction.
            if (Sdk.state.featureToggles.coffeeCard) {
                val currentUserState = userRepo.userDetailsState.value
                if (currentUserState?.isVerified == true) {
                    postViewAction(RefreshAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (viewModel) {
            // Both local lists are emptied each time the view is created, before navigation
            // handling starts or content is set.
            mutableUiState.update { it.copy(localContentItems = emptyList(), localMenuItems = emptyList()) }
            // Each action maps to one destination; an OpenLink without a url only logs a debug
            // message, and RefreshEvent needs no navigation here.
            receive(scope) { navigationAction ->
                when (navigationAction) {
                    HostNavigation -> Sdk.navigator.navigate(NavigationRouter.Destination.AccountDestination)
                    OpenStorePicker -> navigateTo(ActionOnlyNavDirections(R.id.exploreToBralaVex))
                    OpenShopLocalOptions -> navigateTo(ActionOnlyNavDirections(R.id.exploreToAlneToOptions))
                    is OpenLink -> navigationAction.url?.let { link ->
                        requireContext().openUrl(link)
                    } ?: Timber.d("Failed to open url")
                    OpenCoffeeCard -> navigateTo(ActionOnlyNavDirections(R.id.exploreToCoffeeCard))
                    is ProductDetails -> {
                        val action = ExploreToProductDetails(ProductDetailsNavArgs(
                                navigationAction.product))
                        navigateTo(action)
                    }
                    RefreshEvent -> Unit
                }
            }
            (view as ComposeView).apply {
                // Ties disposal to the view lifecycle rather than the fragment's, so the
                // composition ends when this view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    SlThemeContent {
                        ExploreRootContent(this@ExploreFragment)
                    }
                }
            }
        }
    }
}
