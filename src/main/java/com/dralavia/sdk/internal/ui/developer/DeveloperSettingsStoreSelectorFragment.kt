/*
 * Hosts the store picker. Each time the view is created it posts OpenMapAction to the view model,
 * then observes events and routes them: close pops the back stack, a selected store opens the
 * store settings screen with that store, and refresh shows a toast. The Compose screen reads the
 * view model's state and posts user actions back to it.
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
import app.devsettings.DeveloperSettingsStoreArgs
import app.devsettings.StoreSelectorScreen
import app.devsettings.StoreSelectorViewModel
import app.flow.observe
import theme.SlThemeContent

class DeveloperSettingsStoreSelectorFragment : Fragment() {

    private val viewModel: StoreSelectorViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted on every view creation, including when the view is rebuilt after returning from
        // the store settings screen.
        viewModel.postViewAction(StoreSelectorViewModel.OpenMapAction)
        observe(viewModel.destinations) { destination ->
            when (destination) {
                // The selected store goes out as a navigation argument, which the store settings
                // screen reads back through navArgs.
                StoreSelectorViewModel.CloseEvent -> findNavController().popBackStack()
                is StoreSelectorViewModel.StoreSelectedEvent -> findNavController().navigate(DeveloperSettingsStoreArgs(destination.store))
                StoreSelectorViewModel.RefreshEvent -> Toast.makeText(requireContext(), "Store overrides reset", Toast.LENGTH_SHORT).show()
            }
        }
        (view as ComposeView).setContent {
            SlThemeContent {
                Surface {
                    StoreSelectorScreen(
                        viewState = viewModel.getViewState(),
                        postViewAction = viewModel::postViewAction
                    )
                }
            }
        }
    }
}
