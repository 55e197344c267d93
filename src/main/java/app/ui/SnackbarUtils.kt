/*
 * Snackbar and outline helpers: a circular clip for views and an indefinite error snackbar with a
 * retry action.
 */
package app.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.hm.checkout.R

internal fun View.clipToCircleOutline() {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The oval fills the view's full bounds, so the clip is a true circle only when width
            // equals height.
            outline.setOval(0, 0, width, height)
        }
    }
    // Invalidating forces the new outline provider to take effect right away.
    invalidateOutline()
}

internal fun showLoadingErrorSnackbar(view: CoordinatorLayout, onRetry: () -> Unit) {
    val context = view.context
    val message = context.getString(R.string.sl_snackbar_loading_error)
    // LENGTH_INDEFINITE keeps the snackbar visible until its action runs or it is dismissed.
    val snackbar = Snackbar.make(view, message, BaseTransientBottomBar.LENGTH_INDEFINITE)
    snackbar.setAction(context.getText(R.string.sl_snackbar_try_again)) {
        onRetry()
    }
    // The tint comes from the theme's colorPrimary, which falls back to magenta if the attribute
    // cannot be resolved.
    snackbar.setBackgroundTint(context.resolveColorAttr(R.attr.colorPrimary))
    snackbar.show()
}
