package destinations

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog.alertDialogBuilder
import com.hm.checkout.R

/** The dialog telling the user the e-mail address is not a valid student address. */
fun invalidStudentStatusDestination(fragment: Fragment): AlertDialog =
    alertDialogBuilder(fragment.requireContext())
        .setTitle(R.string.sl_student_invalid_title)
        .setMessage(R.string.sl_student_invalid_text)
        .setPositiveButton(R.string.sl_general_ok_action, null)
        .create()
