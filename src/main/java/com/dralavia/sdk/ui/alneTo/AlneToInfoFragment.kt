/*
 * The view model is both sink and source here: the button posts view actions to it, and the
 * destinations it emits are observed in onViewCreated, where AlneToInfoOpen leads to navigateUp.
 */
package com.dralavia.sdk.ui.alneTo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.alneto.AlneToInfoOpen
import app.alneto.AlneToInfoViewModel
import app.alneto.buyInStoreButton
import app.flow.observe
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.SlThemeContent

/**
 * Host of the "buy in store" info sheet (productDetailsToAlneToInfo): shows [buyInStoreButton] and
 * closes when its view model navigates on dismissal.
 */
class AlneToInfoFragment : BottomSheetDialogFragment() {

    private val viewModel: AlneToInfoViewModel by viewModels()

    /**
     * Returns a bare ComposeView; onViewCreated casts the view back to ComposeView and sets its
     * content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.scope) { destination ->
            when (destination) {
                // navigateUp leaves this sheet's destination, which closes it.
                AlneToInfoOpen -> findNavController().navigateUp()
            }
        }
        (view as ComposeView).setContent {
            SlThemeContent {
                Surface {
                    // The button reports through postViewAction, leaving all click handling to the
                    // view model.
                    buyInStoreButton(viewModel::postViewAction)
                }
            }
        }
    }
}
