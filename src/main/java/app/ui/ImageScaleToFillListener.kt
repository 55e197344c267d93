/*
 * A one-shot layout listener that scales the image uniformly from the top-left corner by the
 * larger of the width and height ratios, so the drawable covers the whole view and any overflow is
 * cropped on the right or bottom.
 */
package app.ui

import android.graphics.Matrix
import android.view.View
import android.widget.ImageView

/** Once the layout is available, apply a uniform scale so that the image fills the view */
internal class ImageScaleToFillListener(
    private val imageView: ImageView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means the scaling runs only on the first layout.
        view.removeOnLayoutChangeListener(this)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        val m = Matrix()

        var xScale: Float = imageView.width.toFloat() / imageView.drawable.intrinsicWidth
        val yScale: Float = imageView.height.toFloat() / imageView.drawable.intrinsicHeight

        // Keeping the larger ratio makes both sides cover the view: for a 200x100 view and a
        // 100x100 drawable, xScale 2 beats yScale 1, so the drawable is drawn at 200x200.
        if (xScale < yScale) {
            xScale = yScale
        }

        m.postScale(xScale, xScale)
        imageView.imageMatrix = m
    }
}
