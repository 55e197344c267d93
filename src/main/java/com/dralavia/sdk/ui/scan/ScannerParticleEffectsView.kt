/*
 * Draws short bursts of fading icon particles around the average position of detected barcodes.
 * updateBurstOrigin sets the burst centre and time, then starts emitParticle. emitParticle adds
 * one particle and reschedules itself every 200 ms until two seconds have passed since the last
 * burst. The animating flag keeps a single emission chain, so new detections only move the centre
 * and extend the window.
 */
package com.dralavia.sdk.ui.scan

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.config.SlSession as DralaVia
import barcodescan.BarcodeScanner
import kotlin.random.Random

class ScannerParticleEffectsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private var animating = false
    private var center: Point = Point(0, 0)

    private var lastBurstTime = 0L

    fun updateBurstOrigin(barcodes: List<BarcodeScanner.Barcode>) {
        val width = this.width.toFloat()
        val height = this.height.toFloat()

        var cx = 0f
        var cy = 0f

        for (barcode in barcodes) {
            cx += barcode.x * width
            cy += barcode.y * height
        }

        // Coordinates are scaled by the view size, so they are fractions: two codes at x 0.25 and
        // 0.75 on a 1000 px wide view give centre x 500. An empty list gives NaN, which toInt
        // turns into 0.
        center.x = (cx / barcodes.size).toInt()
        center.y = (cy / barcodes.size).toInt()

        lastBurstTime = System.currentTimeMillis()
        emitParticle()
    }

    fun emitParticle() {
        if (animating) return
        
        val now = System.currentTimeMillis()
        // Example: if detections stop at time t, emission continues until t plus 2000 ms, about
        // ten particles at one per 200 ms.
        if (now - lastBurstTime > 2000) return

        animating = true

        val particle = ImageView(context)
        val iconRes = DralaVia.state.textConfiguration.scannerParticles
        if (iconRes != null) {
            particle.setImageResource(iconRes)

            // Subtracting 30 centres the 60 px particle on a random offset of up to 150 px either
            // way.
            val x = center.x + Random.nextInt(-150, 150) - 30
            val y = center.y + Random.nextInt(-150, 150) - 30
            val lp = ViewGroup.MarginLayoutParams(60, 60).apply {
                leftMargin = x
                topMargin = y
            }
            particle.layoutParams = lp
            addView(particle)

            particle.animate()
                    .alpha(0f).scaleX(0f).scaleY(0f)
                    .translationXBy((Random.nextFloat() - 0.5f) * 100f)
                    .translationYBy((Random.nextFloat() - 0.5f) * 100f)
                    .setDuration(2000)
                    .withEndAction { removeView(particle) }
        }

        // Allow next particle in 200ms
        Handler().postDelayed({
            animating = false
            emitParticle()
        }, 200)
    }

}
