/*
 * Shows the developer settings screen for one store, which arrives as a navigation argument, and
 * reacts to one-time events from the view model. onViewCreated first copies that store into the
 * view model's state. It then starts observing events and finally sets the Compose content. That
 * content reads the same state and sends user actions back through postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.devsettings.DeveloperSettingsScreen
import app.devsettings.DeveloperSettingsStoreFragmentArgs
import app.devsettings.StoreSettingsViewModel
import app.flow.observe
import theme.SlThemeContent

class DeveloperSettingsStoreFragment : Fragment() {

    private val viewModel: StoreSettingsViewModel by viewModels()
    private val navArgs: DeveloperSettingsStoreFragmentArgs by navArgs()

    /**
     * Returns an empty ComposeView; its content is set later in onViewCreated, which casts the
     * view back to ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Put the store from the navigation arguments into the current view state
        val store = navArgs.store
        // copy replaces only the store and keeps every other state field. This runs before
        // setContent, so the first composition already sees the argument store.
        viewModel.setViewState(viewModel.getViewState().copy(store = store))

        observe(viewModel.destinations) { destination ->
            when (destination) {
                // Dismissing leaves this screen; the other three events only show a short toast
                // and stay here.
                StoreSettingsViewModel.ViewEvent.ApplyDismissed -> findNavController().popBackStack()
                StoreSettingsViewModel.ViewEvent.ApplySucceeded -> Toast.makeText(requireContext(), "Store override saved", Toast.LENGTH_SHORT).show()
                StoreSettingsViewModel.ViewEvent.ApplyFailed -> Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                StoreSettingsViewModel.ViewEvent.ResetStarted -> Toast.makeText(requireContext(), "Store override reset", Toast.LENGTH_SHORT).show()
            }
        }

        (view as ComposeView).setContent {
            SlThemeContent {
                Surface {
                    DeveloperSettingsScreen(
                        viewState = viewModel.getViewState(),
                        postViewAction = viewModel::postViewAction
                    )
                }
            }
        }
    }
}
