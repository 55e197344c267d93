package app.device

import android.content.Context
import android.os.Build

/**
 * "Compact" is the app's name for running as an instant app: the instant build shows the compact
 * shell and flows.
 */
class WindowSizeClass(val isCompact: Boolean) {
    companion object {
        fun of(context: Context) = WindowSizeClass(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
        )
    }
}
