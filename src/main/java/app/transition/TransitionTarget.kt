package app.transition

import android.graphics.drawable.Drawable
import app.imageload.ImageLoadCallback

/**
 * An [ImageLoadCallback] that exposes the drawable it currently shows, so that
 * [TransitionStrategy]s can transition from it.
 */
interface TransitionTarget : ImageLoadCallback {

    /** Gets the current [Drawable] displayed by this [TransitionTarget]. */
    val currentDrawable: Drawable?
}
