package systembars

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Dark status-bar icons (light bar) when [isLight]. */
fun Window.setLightStatusBar(isLight: Boolean) {
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = isLight
}

/** Dark navigation-bar icons (light bar) when [isLight]. */
fun Window.setLightNavigationBar(isLight: Boolean) {
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars = isLight
}

fun Window.setDecorFitsSystemWindows(fits: Boolean) = WindowCompat.setDecorFitsSystemWindows(this, fits)

/** The window of a dialog fragment is its dialog's; any other fragment uses its activity's. */
private val Fragment.systemBarsWindow: Window?
    get() = (this as? DialogFragment)?.dialog?.window ?: activity?.window

fun Fragment.setLightStatusBar(isLight: Boolean) {
    systemBarsWindow?.setLightStatusBar(isLight)
}

fun Fragment.setLightNavigationBar(isLight: Boolean) {
    systemBarsWindow?.setLightNavigationBar(isLight)
}

fun Fragment.setDecorFitsSystemWindows(fits: Boolean) {
    systemBarsWindow?.setDecorFitsSystemWindows(fits)
}

/** Property form of [setLightStatusBar]. */
var Window.isLightStatusBars: Boolean
    get() = WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars
    set(value) = setLightStatusBar(value)

/** Property form of [setDecorFitsSystemWindows]; the platform offers no way to read it back. */
var Window.decorFitsSystemWindows: Boolean
    get() = throw UnsupportedOperationException("decorFitsSystemWindows can only be set")
    @JvmName("setDecorFitsSystemWindowsProperty") set(value) = setDecorFitsSystemWindows(value)
