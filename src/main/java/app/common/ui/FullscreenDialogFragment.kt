/*
 * Dialog fragment that applies the theme style its subclass passes in during onCreate, and sets
 * the dialog window's decor view to lay out behind the status bar.
 */
package app.common.ui

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.View

abstract class FullscreenDialogFragment(val style: Int) : DialogFragment() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, style)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // The flag is ORed in, so system UI flags already set stay set.
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }
}
