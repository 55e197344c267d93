/*
 * Adds its skew to the paint's horizontal skew when drawing and when measuring, so nested skew
 * spans add up.
 */
package textspan

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** A span skewing text. */
class SkewSpan(private val skew: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.textSkewX += skew
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.textSkewX += skew
    }
}
