package shoppingbag

import android.content.DialogInterface

/** A dialog button that runs [retryAction]; [kind] tells the screens' dialogs apart and changes nothing. */
class RetryListener(private val retryAction: () -> Unit, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = retryAction()
}
