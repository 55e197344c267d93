package ui

import android.app.Dialog

/**
 * Shows one dialog at a time: showing a new one dismisses the one shown before.
 */
class DialogHolder {
    var dialog: Dialog? = null
        private set

    fun show(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
        dialog.show()
    }

    fun add(dialog: Dialog) = show(dialog)

    fun navigate(dialog: Dialog) = show(dialog)
}
