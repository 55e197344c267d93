/*
 * Shows a bottom sheet whose content is drawn in Compose by AlneToModal, which reads the view
 * model's state and sends user actions back through postViewAction. The dialog window is drawn
 * edge to edge with a themed navigation bar colour. The sheet closes itself by navigating up when
 * the view model emits AlneToDestination.
 */
package com.dralavia.sdk.ui.alneTo

import android.app.Dialog
import app.ui.resolveColorAttr
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import app.flow.observe
import alneto.AlneToDestination
import alneto.AlneToModal
import alneto.AlneToOptionsViewModel
import systembars.setLightNavigationBar as setLightNavigationBars
import systembars.setLightStatusBar as setLightStatusBars
import theme.SlThemeContent

class AlneToOptionsFragment : BottomSheetDialogFragment() {

    private val viewModel: AlneToOptionsViewModel by viewModels()

    /**
     * The window settings are made on the dialog built by the superclass because the sheet has its
     * own window, separate from the activity's; if window is null, nothing is changed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity()
        // The colour comes from the activity theme's slColorSurfacePrimary attribute, so the
        // navigation bar follows the theme.
        val color = context.resolveColorAttr(R.attr.slColorSurfacePrimary)
        dialog.window?.apply {
            setLightStatusBars(false)
            setLightNavigationBars(true)
            navigationBarColor = color
            // With decor fitting turned off, the content can draw behind the system bars, so the
            // content must handle insets itself.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        return dialog
    }

    /**
     * onViewCreated casts the returned view to ComposeView, so this must keep returning one or
     * that cast fails.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Use Compose-interop view.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only AlneToDestination causes a reaction, which pops this sheet off the back stack; any
        // other action emitted on scope is ignored.
        observe(viewModel.scope) { navAction ->
            when (navAction) {
                AlneToDestination -> findNavController().navigateUp()
                else -> Unit
            }
        }

        (view as ComposeView).setContent {
            SlThemeContent {
                Surface {
                    AlneToModal(viewModel.state, viewModel::postViewAction)
                }
            }
        }
    }
}
