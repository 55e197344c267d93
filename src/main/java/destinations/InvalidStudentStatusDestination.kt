package destinations

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.hm.checkout.R
import errors.createErrorDialog

/** The dialog shown when the student-status check answers anything but VALID. */
fun invalidStudentStatusDestination(fragment: Fragment): AlertDialog = createErrorDialog(
    fragment.requireContext(),
    R.string.sl_profileDetails_invalidStudentStatus_label,
    R.string.sl_profileDetails_invalidStudentStatus_text,
)
