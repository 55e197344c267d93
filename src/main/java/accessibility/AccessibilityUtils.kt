/*
 * Gives any view the spoken form of a close button: a localized label as its content description
 * and the Button role, whatever the view's real class is.
 */
package accessibility

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.hm.checkout.R

object AccessibilityUtils {
    /** A close button is read as "Close", a button. */
    fun setCloseButtonAccessibility(view: View) {
        view.contentDescription = view.context.getString(R.string.sl_general_close_action)
        // A view holds one accessibility delegate, so setting this one replaces any delegate the
        // view already had.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Super runs first so the default node fields stay filled; the class name then
                // makes the view's role a button.
                info.className = Button::class.java.name
            }
        })
    }
}
