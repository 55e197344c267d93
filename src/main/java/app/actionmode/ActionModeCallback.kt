/*
 * Connects the platform's floating ActionMode callbacks to a SelectionMenuController. Creating the
 * mode fills the menu. Preparing it adds or removes each of the four items to match which
 * controller callbacks are currently set. Clicks go back to the controller, destroying the mode
 * runs the controller's destroy callback, and the content rect is taken from the controller's
 * selection bounds.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallback(
    val callback: SelectionMenuController
) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.handleItemClick(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)

        // Returning true lets the action mode start even if no callback is set and the menu stays
        // empty.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.destroyCallback
            ?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, rect: Rect?) {
        val bounds = callback.selectionBounds

        // The floating toolbar is placed around this rect. Each bound goes through toInt, so any
        // fractional part is dropped.
        rect?.set(
            bounds.left.toInt(),
            bounds.top.toInt(),
            bounds.right.toInt(),
            bounds.bottom.toInt()
        )
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // A null mode or menu leaves the menu as it is and reports false, meaning nothing was
        // updated.
        return if (mode != null && menu != null) {
            SelectionMenuController.updateMenuItem(menu, BarcodeApi.Copy, callback.copyCallback)
            SelectionMenuController.updateMenuItem(menu, BarcodeApi.Paste, callback.pasteCallback)
            SelectionMenuController.updateMenuItem(menu, BarcodeApi.Cut, callback.cutCallback)
            SelectionMenuController.updateMenuItem(menu, BarcodeApi.SelectAll, callback.selectAllCallback)

            true
        } else {
            false
        }
    }

}
