package insets

import android.view.View
import androidx.core.view.doOnAttach
import app.ui.resolveColorAttr
import com.hm.checkout.R

object ViewInsets {
    /**
     * Colours the status-bar inset area above a screen whose content is padded below the status
     * bar: the window's root behind [view] takes the surface colour once [view] is attached.
     */
    fun setTopInsetColor(view: View) {
        view.doOnAttach { it.rootView.setBackgroundColor(it.context.resolveColorAttr(R.attr.slColorSurfacePrimary)) }
    }
}
