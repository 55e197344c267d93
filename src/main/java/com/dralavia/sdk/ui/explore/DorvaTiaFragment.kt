/*
 * Shows the explore screen in Compose and maps each destination the explore view model emits to a
 * navigation step. That step is an in-graph move, a call on the session navigator, the
 * OpenPlayStoreInstall step through the host activity, or an action the destination itself
 * carries. The view model supplies the view state, receives user actions, and is given the list
 * state through listStateFlow.
 */
package com.dralavia.sdk.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import app.config.NavigationRouter
import app.config.SlSession
import app.dorvatia.ui.ContentScreenFromFlow
import app.explore.ActionDestination
import app.explore.ExploreViewModel
import app.explore.MapDestination
import app.explore.ShowDealsDestination
import app.explore.StoreListDestination
import app.flow.observe
import app.navigation.global.BaseActivity
import app.navigation.navigate
import app.profile.nav.OpenPlayStoreInstall
import com.google.accompanist.insets.ProvideWindowInsets
import com.hm.checkout.R
import theme.SlThemeContent

/**
 * Host of the instant shell's explore screen (ContentScreen): the store row opens the store
 * picker, the scan banner the host's scanner, the download section the app's install, a menu item
 * runs its own action.
 */
class DorvaTiaFragment : Fragment() {

    /**
     * Internal rather than private, so code in the same module can reach this fragment's view
     * model.
     */
    internal val viewModel: ExploreViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.scope) { destination ->
            when (destination) {
                StoreListDestination -> navigate(ActionOnlyNavDirections(R.id.dorvaTiaToBralaVex))
                ShowDealsDestination -> SlSession.navigator.navigate(NavigationRouter.Destination.HomeDestination)
                // The host activity is cast to BaseActivity, so hosting this fragment in any other
                // activity throws ClassCastException when this destination arrives.
                MapDestination -> OpenPlayStoreInstall(requireActivity() as BaseActivity)()
                is ActionDestination -> destination.action()
            }
        }
        (view as ComposeView).setContent {
            SlThemeContent {
                ProvideWindowInsets {
                    Surface {
                        // Each list state the screen reports is written into listStateFlow, so the
                        // view model holds the latest one.
                        ContentScreenFromFlow(viewModel.viewState, viewModel::postViewAction) { listState ->
                            viewModel.listStateFlow.value = listState
                        }
                    }
                }
            }
        }
    }
}
