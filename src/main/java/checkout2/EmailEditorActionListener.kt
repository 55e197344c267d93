/*
 * Handles only the keyboard's Done action: it clears the field's focus, hides the keyboard and
 * consumes the event.
 */
package checkout2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ui.hideKeyboard

/** The e-mail field's Done key: closes the keyboard. */
internal class EmailEditorActionListener(private val fragment: SelfCheckoutFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every other action to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        view?.clearFocus()
        hideKeyboard(fragment.requireActivity())
        return true
    }
}
