package ui

import android.app.Dialog
import android.view.View

/**
 * Shows dialogs one after another: a queued dialog is shown when the one before it has gone.
 * The dialogs keep their own dismiss listeners (the queue follows the dialog's window instead).
 */
class DialogQueue {
    private val queue = ArrayDeque<Dialog>()
    private var showing: Dialog? = null

    fun enqueue(dialog: Dialog) {
        queue.addLast(dialog)
        if (showing?.isShowing != true) showNext()
    }

    fun offer(dialog: Dialog) = enqueue(dialog)

    private fun showNext() {
        val next = queue.removeFirstOrNull()
        showing = next
        next ?: return
        next.show()
        next.window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                if (showing === next) showNext()
            }
        })
    }
}
