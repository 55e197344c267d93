package app.common.ui

import android.os.Bundle

/**
 * Final so that no subclass can skip applying the style given to the constructor.
 */
abstract class StyledDialogFragment(val style: Int) : f.k_2() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, style)
    }
}
