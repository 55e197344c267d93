/*
 * Holds the current selection bounds and optional copy, paste, cut and select-all actions, and
 * keeps menu items in step with them so that an item is shown only while its callback is non-null.
 * populateMenu adds items when the menu is first built, updateMenuItem reconciles an existing menu
 * later, and handleItemClick runs the matching action and then closes the mode. destroyCallback is
 * fixed at construction, while the other fields can be changed at any time.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import geometry.SelectionBounds

class SelectionMenuController(
    val destroyCallback: (() -> Unit)?,
) {
    /**
     * Stays DEFAULT until the owner assigns the real selection. It is read each time the content
     * rect is requested.
     */
    var selectionBounds: SelectionBounds = SelectionBounds.DEFAULT
    var copyCallback:  (() -> Unit)? = null
    var pasteCallback: (() -> Unit)? = null
    var cutCallback: (() -> Unit)? = null
    var selectAllCallback: (() -> Unit)? = null

    fun handleItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws NullPointerException here rather than returning false.
        when (item!!.itemId) {
            BarcodeApi.Copy.id -> copyCallback?.invoke()

            BarcodeApi.Paste.id -> pasteCallback?.invoke()

            BarcodeApi.Cut.id -> cutCallback?.invoke()

            BarcodeApi.SelectAll.id -> selectAllCallback?.invoke()

            else -> return false
        }

        // Reached only after one of the four ids matched, so every handled click closes the menu.
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Both arguments throw IllegalArgumentException when null, although mode is otherwise
        // unused.
        requireNotNull(menu)
        requireNotNull(mode)

        if (copyCallback != null) {
            addMenuItem(menu, BarcodeApi.Copy)
        }

        if (pasteCallback != null) {
            addMenuItem(menu, BarcodeApi.Paste)
        }

        if (cutCallback != null) {
            addMenuItem(menu, BarcodeApi.Cut)
        }

        if (selectAllCallback != null) {
            addMenuItem(menu, BarcodeApi.SelectAll)
        }
    }

    companion object {

        /**
         * With a callback set and no item present, the item is added; with the callback cleared
         * and the item present, it is removed; otherwise nothing changes, so repeated calls never
         * create duplicates.
         */
        fun updateMenuItem(menu: Menu, item: BarcodeApi, callback: (() -> Unit)?) {
            if (callback != null && menu.findItem(item.id) == null) {
                addMenuItem(menu, item)
            } else if (callback == null && menu.findItem(item.id) != null) {
                menu.removeItem(item.id)
            }
        }

        /**
         * Uses group NONE and the item's own order value, and shows the item in the bar when space
         * allows.
         */
        fun addMenuItem(menu: Menu, item: BarcodeApi) {
            menu.add(
                Menu.NONE,
                item.id,
                item.order,
                item.titleResource
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }
}
