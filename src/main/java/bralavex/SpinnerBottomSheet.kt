/*
 * Abstract bottom-sheet dialog that inflates the sl_spinner layout, exposes it through a view
 * binding, and holds an AnimatorSet that subclasses can configure or replace. close pops the
 * navigation back stack and can be overridden. View creation and destruction are final, so every
 * subclass shares the same layout and the same animator cancel on destroy.
 */
package bralavex

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import app.checkout.binding.SpinnerPickerBinding as SlSpinnerBinding
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

internal abstract class SpinnerBottomSheet : BottomSheetDialogFragment() {

    val binding: SlSpinnerBinding by this.viewBinding(SlSpinnerBinding::bind)

    var animator = AnimatorSet()

    /** Navigates back from this sheet. */
    open fun close() {
        findNavController(this).popBackStack()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SlSpinnerBinding.bind(
        inflater.inflate(R.layout.sl_spinner, container, false)
    ).root

    final override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and stops any animation still running on whichever
        // AnimatorSet the property holds at that moment.
        animator.cancel()
    }
}
