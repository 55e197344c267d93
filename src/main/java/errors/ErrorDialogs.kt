package errors

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog.alertDialogBuilder
import com.hm.checkout.R

/** An error dialog with [title], [message] and an OK button. */
fun createErrorDialog(context: Context?, @StringRes title: Int, @StringRes message: Int): AlertDialog =
    alertDialogBuilder(checkNotNull(context) { "An error dialog needs a context" })
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.sl_general_ok_action, null)
        .create()

/** The generic "something went wrong" dialog of a screen. */
fun createErrorDialog(fragment: Fragment): AlertDialog = createErrorDialog(
    fragment.requireContext(),
    R.string.sl_general_undefinedProblem_error_label,
    R.string.sl_general_undefinedProblem_error_text,
)
