/*
 * Bottom sheet that hosts the clear-basket Compose sheet. onCreateDialog styles the window first.
 * onViewCreated seeds the view model with the fulfilment mode from the nav args and observes its
 * navigation actions. It then sets Compose content that renders viewState and sends user actions
 * back through postViewAction. Each action either closes the sheet, runs the caller's callback
 * after closing, or navigates elsewhere through the navigator.
 */
package com.dralavia.sdk.ui.clearBasket

import android.app.Dialog
import app.ui.resolveColorAttr
import systembars.setLightStatusBar
import systembars.setLightNavigationBar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.clearbasket.ui.ClearBasketFragmentArgs
import app.clearbasket.ui.ClearBasketSheet
import app.clearbasket.ui.ClearBasketViewModel
import app.clearbasket.ui.ClearFailed
import app.clearbasket.ui.ClearedState
import app.clearbasket.ui.LoadedState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import kotlinx.coroutines.flow.update
import app.mapper.BasketMapper
import app.flow.observe
import theme.SlThemeContent
import ui.DialogHolder as Navigator

class ClearBasketFragment : BottomSheetDialogFragment() {
    private val viewModel: ClearBasketViewModel by viewModels()
    private val navArgs: ClearBasketFragmentArgs by navArgs()
    private val navigator = Navigator()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val activity = requireActivity()
        val color = activity.resolveColorAttr(R.attr.slColorSurfacePrimary)
        // A dialog without a window is returned unstyled.
        with(dialog.window ?: return dialog) {
            setLightStatusBar(false)
            setLightNavigationBar(true)
            navigationBarColor = color
            // Turning off decor fitting lets the sheet draw behind the status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentMode = navArgs.clearBasketData.currentMode
        // update discards the previous state and replaces it with the mode from the nav args.
        viewModel.mutableViewState.update { currentMode }
        observe(viewModel.scope) { navAction ->
            when (navAction) {
                // LoadedState closes the sheet without running the callback.
                LoadedState -> findNavController().popBackStack()
                ClearedState -> {
                    findNavController().popBackStack()
                    // The callback runs after the pop; when it was not Serializable it comes back
                    // from the parcel as a no-op.
                    navArgs.clearBasketData.onToasterClose()
                }
                ClearFailed -> navigator.navigate(BasketMapper.map(this))
            }
        }
        (view as ComposeView).setContent {
            SlThemeContent {
                Surface(
                    content = {
                        ClearBasketSheet(
                            viewModel.viewState,
                            viewModel::postViewAction
                        )
                    }
                )
            }
        }
    }
}
