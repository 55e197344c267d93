package viewutils

import android.graphics.Matrix
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Shows or hides the status bar of this fragment's window. */
fun Fragment.statusBarVisible(visible: Boolean) = systemBarsVisible(WindowInsetsCompat.Type.statusBars(), visible)

/** Shows or hides the navigation bar of this fragment's window. */
fun Fragment.navigationBarVisible(visible: Boolean) = systemBarsVisible(WindowInsetsCompat.Type.navigationBars(), visible)

private fun Fragment.systemBarsVisible(types: Int, visible: Boolean) {
    val window = requireActivity().window
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (visible) controller.show(types) else controller.hide(types)
}

/** Scales the image to fill the view's width, anchored at the top centre (crops the bottom). */
fun ImageView.scaleToTopCenter() {
    val drawable = drawable ?: return
    val viewWidth = width - paddingLeft - paddingRight
    val viewHeight = height - paddingTop - paddingBottom
    if (viewWidth <= 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
    val scale = maxOf(viewWidth.toFloat() / drawable.intrinsicWidth, viewHeight.toFloat() / drawable.intrinsicHeight)
    scaleType = ImageView.ScaleType.MATRIX
    imageMatrix = Matrix().apply {
        setScale(scale, scale)
        postTranslate((viewWidth - drawable.intrinsicWidth * scale) / 2f, 0f)
    }
}
