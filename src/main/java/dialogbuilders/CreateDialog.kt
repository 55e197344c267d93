package dialogbuilders

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hm.checkout.R

/** The product details' general error: something went wrong, OK dismisses. */
fun createDialog(fragment: Fragment): Dialog =
    MaterialAlertDialogBuilder(fragment.requireContext())
        .setTitle(R.string.sl_general_undefinedProblem_error_label)
        .setMessage(R.string.sl_general_undefinedProblem_error_text)
        .setPositiveButton(R.string.sl_general_ok_action, null)
        .create()
