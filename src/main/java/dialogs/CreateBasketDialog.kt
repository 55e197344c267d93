package dialogs

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hm.checkout.R

/** The item could not be added to the basket; OK dismisses. */
fun Fragment.createBasketDialog(): Dialog =
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.sl_productDetails_unexpectedItem_error_label)
        .setMessage(R.string.sl_productDetails_unexpectedItem_error_text)
        .setPositiveButton(R.string.sl_general_ok_action, null)
        .create()
