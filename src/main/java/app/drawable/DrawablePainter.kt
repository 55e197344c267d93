/*
 * Adapts an Android Drawable to a Compose Painter. While remembered, the painter installs a
 * DrawableCallback on the drawable. That callback bumps drawInvalidateTick and refreshes
 * drawableIntrinsicSize, and because onDraw reads the tick, Compose redraws whenever the drawable
 * invalidates itself. Forgetting or abandoning the painter stops any animation, hides the drawable
 * and removes the callback. Alpha, color filter and layout direction are handed to the drawable
 * instead of being applied by Compose.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] that draws an Android [Drawable].
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    internal val drawInvalidateTick: MutableState<Int> = mutableStateOf(0)
    internal val drawableIntrinsicSize: MutableState<Size> = mutableStateOf(drawable.intrinsicSize)

    /**
     * Created on first use in onRemembered, and the same instance is reused after that.
     */
    private val callback by lazy {
        DrawableCallback(this)
    }

    init {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // A negative intrinsic dimension means the drawable has no intrinsic size, so its bounds
        // are left unset until onDraw sizes them.
        if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    override val intrinsicSize: Size get() = drawableIntrinsicSize.value

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    /**
     * Bounds follow the draw area on every frame, rounded to whole pixels. For example, a 100.6 by
     * 40.2 area gives bounds 0, 0, 101, 40.
     */
    override fun DrawScope.onDraw() {
        drawIntoCanvas {
            // Reading this ensures that we invalidate when invalidateDrawable() is called
            drawInvalidateTick.value

            val left = 0
            val top = 0
            val right = size.width.roundToInt()
            val bottom = size.height.roundToInt()
            drawable.setBounds(left, top, right, bottom)

            try {
                it.save()
                drawable.draw(it.nativeCanvas)
            } finally {
                it.restore()
            }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose's 0 to 1 alpha onto the drawable's 0 to 255 range, so 0.5 becomes 127.5 and
        // rounds to 128. Returning true tells Compose that the alpha was applied here.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }
}
