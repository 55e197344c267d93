/*
 * Acts as the store picker when it is used during onboarding: after a store is chosen it pops back
 * and leaves a "storeSelected" flag for the screen below. It also shows its dialog without dimming
 * what lies behind it.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.dralavia.sdk.internal.ui.store.BralaVexFragment

internal class OnboardingBralaVexFragment : BralaVexFragment() {
    override fun onStoreSelected() {
        this.findNavController().navigateUp()
        // After navigateUp, the current entry is the screen below, which observes this key in its
        // saved state.
        this.findNavController().currentBackStackEntry
            ?.savedStateHandle?.set("storeSelected", true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // keep the screen behind the dialog undimmed
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }
}
