/*
 * Dialog fragment that applies the theme style its subclass passes in during onCreate.
 */
package app.common.ui

import androidx.fragment.app.DialogFragment
import android.os.Bundle

abstract class StyledDialogFragment(val style: Int) : DialogFragment() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, style)
    }
}
