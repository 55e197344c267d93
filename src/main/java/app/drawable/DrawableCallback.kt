package app.drawable

import android.graphics.drawable.Drawable

/**
 * A [Drawable.Callback] compatible with Jetpack Compose that will route any lifecycle callbacks
 * to compose invalidations.
 */
internal class DrawableCallback(
    private val painter: DrawablePainter
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        // onDraw reads this tick, so incrementing it redraws the painter. The size is re-read
        // because it may change between frames.
        painter.drawInvalidateTick.value++
        painter.drawableIntrinsicSize.value = painter.drawable.intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        // Frames run on the main thread at the given uptime.
        mainHandler.value.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.value.removeCallbacks(what)
    }
}
