package app.basket.transfer

import android.content.DialogInterface

/** A dialog button that runs [callback] (the transfer screen's Retry). */
class CallbackClickListener(
    private val callback: () -> Unit,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = callback()
}
