/*
 * Draws a strip filled with a label repeated across its width, which can be tilted, scrolling, or
 * both. init reads the colour, the text size and the two modes from styled attributes, then
 * refreshPaints derives the band thickness, the label width and the font bottom. Measuring, sizing
 * and drawing all read these values. onSizeChanged builds the repeated string from the width, and
 * onDraw paints the band and that string shifted by textOffset. The animator is only created in
 * init, so changing isAnimating later does not start or stop scrolling.
 */
package com.hm.dralavia.cares

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import com.hm.checkout.R

class CampaignBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {
    private var label: String = context.getString(R.string.campaign_banner_label)
    private var textWidth: Float = 0.0f
    private var textBottom: Float = 0.0f
    /**
     * Horizontal shift of the text, running from 0 down to -textWidth while animating and staying
     * 0 otherwise.
     */
    private var textOffset: Float = 0.0f
    private var bannerColor: Int = context.getColor(R.color.campaignBanner)
    private var bannerTextSize: Float = 0.0f
    var isSloping: Boolean = false
    var isAnimating: Boolean = false
    lateinit var bannerText: String
    private var textPaint: TextPaint
    private var bannerPaint: Paint
    private var animator: ValueAnimator? = null

    init {
        // attribute indices: 0 color, 1 text size, 2 animating, 3 sloping
        val a = context.obtainStyledAttributes(attrs, R.styleable.CampaignBanner, 0, 0)
        bannerColor = a.getColor(0, bannerColor)
        bannerTextSize = a.getDimension(1, bannerTextSize)
        isSloping = a.getBoolean(3, false)
        isAnimating = a.getBoolean(2, false)
        a.recycle()

        textPaint = TextPaint().apply {
            flags = TextPaint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
            typeface = ResourcesCompat.getFont(context, R.font.circular_bold)
            color = context.getColor(android.R.color.black)
        }
        bannerPaint = Paint().apply {
            // Band thickness is the text size plus vertical padding, e.g. 40 + 10 + 10 = 60 px;
            // half of it is the radius used when drawing.
            strokeWidth = bannerTextSize + paddingTop + paddingBottom
            strokeCap = Paint.Cap.SQUARE
            color = bannerColor
            isAntiAlias = true
        }

        refreshPaints()

        if (isAnimating) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    // Each one-second cycle shifts the text left by exactly one label width, into
                    // the extra clone on the right. The restart at 0 therefore shows the same
                    // pattern with no jump.
                    textOffset = -textWidth * value
                    invalidate()
                }
                start()
            }
        }
    }

    fun getBannerColor(): Int = bannerColor

    fun setBannerColor(value: Int) {
        bannerColor = value
        refreshPaints()
    }

    fun getBannerTextSize(): Float = bannerTextSize

    fun setBannerTextSize(value: Float) {
        bannerTextSize = value
        refreshPaints()
    }

    /**
     * Recomputes the values that onDraw, onSizeChanged and the animator read, so the setters must
     * go through here.
     */
    private fun refreshPaints() {
        textPaint.textSize = bannerTextSize
        textWidth = textPaint.measureText(label)
        textBottom = textPaint.fontMetrics.bottom

        bannerPaint.strokeWidth = bannerTextSize + paddingTop + paddingBottom
        bannerPaint.color = bannerColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = bannerPaint.strokeWidth / 2
        // When sloping, the canvas turns 6 degrees about the centre and the band is a thick
        // square-capped line extended one radius past each edge, so the tilted band still reaches
        // both sides.
        if (isSloping) {
            canvas.save()
            canvas.rotate(-6f, width / 2f, height / 2f)
            canvas.drawLine(-radius, height / 2f, width + radius, height / 2f, bannerPaint)
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bannerPaint)
        }

        // Text starts one radius left of the edge; the baseline is the font bottom plus one
        // radius, or two when sloping, since the band's centre then sits at a full stroke width in
        // the doubled height.
        canvas.drawText(bannerText, -radius + textOffset, textBottom + radius * if (isSloping) 2 else 1, textPaint)
        if (isSloping) {
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A tilted band needs double height, e.g. a 60 px stroke gives 120 px sloping and 60 px
        // flat; the parent's mode is kept.
        val height = bannerPaint.strokeWidth.toInt() * if (isSloping) 2 else 1
        val heightSpecs = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec))
        setMeasuredDimension(widthMeasureSpec, heightSpecs)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val radius = (bannerPaint.strokeWidth).let { it / 2 * 2}
        // Covers the width plus a full stroke, plus one spare label while animating: w = 1080,
        // stroke 60, label 300 gives ceil(1140 / 300) = 4, then 5.
        val clones = Math.ceil((radius + w).toDouble() / textWidth).toInt() + if (isAnimating) 1 else 0
        bannerText = label.repeat(clones)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts scrolling after a detach cancelled it.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
