/*
 * Callbacks for an image load's start, success and failure, each given a nullable drawable.
 */
package app.imageload

import android.graphics.drawable.Drawable

interface ImageLoadCallback {
    fun onLoadStart(drawable: Drawable?)
    fun onLoadSuccess(drawable: Drawable?)
    fun onLoadError(drawable: Drawable?)
}
