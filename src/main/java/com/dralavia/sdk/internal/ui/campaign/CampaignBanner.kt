/*
 * Draws a coloured band, either a full rectangle or a line tilted by six degrees, with a string
 * repeated end to end across it and optionally scrolling left without end. Styled attributes and
 * theme colours are read once in init to build the two paints. The public setters and the text
 * setter push changes through updateMetrics, which caches the text width and font bottom and
 * resizes the band stroke. onSizeChanged then turns text into bannerText by repeating it enough
 * times to cover the width. onDraw reads bannerText only when text is non-empty, and the text
 * setter builds it first.
 */
package com.dralavia.sdk.internal.ui.campaign

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.hm.checkout.R
import kotlin.math.ceil
import androidx.core.content.res.ResourcesCompat
import app.ui.resolveColorAttr

class CampaignBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {

    /**
     * Theme defaults stay in use until the XML attributes read in init override them; the public
     * properties below read and write these fields.
     */
    private var _bannerTextColor = context.resolveColorAttr(R.attr.slColorTextPrimary)
    private var _bannerColor = context.resolveColorAttr(R.attr.slColorSurfacePrimary)
    /**
     * A text size of zero means none was given; the same constant used as a font id means keep the
     * default typeface.
     */
    private var _bannerTextSize: Float = DEFAULT_ZERO.toFloat()
    private var _bannerTextFont = DEFAULT_ZERO
    /** Setting the text rebuilds the repeated banner text and measures again. */
    var text: String? = null
        set(value) {
            // updateMetrics must run before onSizeChanged so that the repeat count uses the new
            // text width; onSizeChanged is called with the current size because the view's size
            // itself has not changed.
            field = value
            updateMetrics()
            onSizeChanged(width, height, width, height)
            requestLayout()
        }
    /**
     * Both are read once in init from attributes. animating only decides there whether an animator
     * is created, so changing it later only alters the repeat count in onSizeChanged.
     */
    var sloping: Boolean = false
    var animating: Boolean = false

    private lateinit var textPaint: TextPaint
    private lateinit var bannerPaint: Paint

    /**
     * updateMetrics fills textWidth with one copy of text at the current size and fontBottom with
     * the font's extent below the baseline; textOffset is the current scroll, from 0 down to
     * -textWidth.
     */
    private var textWidth: Float = 0f
    private var fontBottom: Float = 0f
    private var textOffset: Float = 0f
    private var animator: ValueAnimator? = null
    lateinit var bannerText: String

    init {
        // The indexes read below must match the order of entries in R.styleable.SlCampaignBanner.
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.SlCampaignBanner, DEFAULT_ZERO, DEFAULT_ZERO)
        _bannerColor = attributes.getColor(0, bannerColor)
        _bannerTextColor = attributes.getColor(2, bannerTextColor)
        _bannerTextSize = attributes.getDimension(3, bannerTextSize)
        _bannerTextFont = attributes.getResourceId(1, bannerTextFont)
        sloping = attributes.getBoolean(5, false)
        animating = attributes.getBoolean(4, false)
        attributes.recycle()

        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
            // A font id of zero leaves the typeface null, which is the default.
            typeface = if (bannerTextFont != DEFAULT_ZERO) ResourcesCompat.getFont(context, bannerTextFont) else null
            color = bannerTextColor
        }

        bannerPaint = Paint().apply {
            // Band thickness is the text size plus vertical padding, e.g. 40 + 8 + 8 = 56 px;
            // onMeasure and onDraw derive the height and the text position from it.
            strokeWidth = bannerTextSize + paddingTop + paddingBottom
            strokeCap = Paint.Cap.SQUARE
            color = bannerColor

            isAntiAlias = true
        }

        updateMetrics()

        if (animating) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
                interpolator = LinearInterpolator()
                // Scrolls the text by one text width per cycle
                addUpdateListener {
                    // bannerText repeats the same string, so a shift of exactly one text width
                    // makes the last frame match the first, and the loop shows no jump.
                    textOffset = -textWidth * (animatedValue as Float)
                    invalidate()
                }
                start()
            }
        }
    }

    /*
    * When an attribute is updated force the change
    */

    var bannerTextColor: Int
        get() {
            return _bannerTextColor
        }
        set(value) {
            _bannerTextColor = value
            textPaint.color = value
            updateMetrics()
        }

    var bannerColor: Int
        get() {
            return _bannerColor
        }
        set(value) {
            _bannerColor = value
            updateMetrics()
        }

    var bannerTextSize: Float
        get() {
            return _bannerTextSize
        }
        set(value) {
            _bannerTextSize = value
            updateMetrics()
        }

    var bannerTextFont: Int
        get() {
            return _bannerTextFont
        }
        set(value) {
            _bannerTextFont = value
            textPaint.typeface = if (value != DEFAULT_ZERO) ResourcesCompat.getFont(context, value) else null
            updateMetrics()
        }

    /**
     * It sets the text size on the paint, measures width and font bottom, then recomputes stroke
     * width and band colour. It does nothing while text is null or empty, so property changes made
     * before text is set only take effect on a later call.
     */
    fun updateMetrics() {
        text?.let {
            if (it.isNotEmpty()) {
                textPaint.textSize = bannerTextSize
                textWidth = textPaint.measureText(it)
                fontBottom = textPaint.fontMetrics.bottom
                bannerPaint.apply {
                    strokeWidth = bannerTextSize + paddingTop + paddingBottom
                    color = bannerColor
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        text?.let {
            if (it.isNotEmpty()) {
                // With a 56 px stroke, halfStroke is 28.
                val halfStroke = bannerPaint.strokeWidth / 2
                if (sloping) {
                    // The canvas is rotated -6 degrees around the view centre. The line runs from
                    // -halfStroke to width + halfStroke, and its square caps add another
                    // halfStroke past each end, lengthening the band beyond the view's sides.
                    canvas.save()
                    canvas.rotate(
                        -6.0f,
                        width / 2f,
                        height / 2f
                    )
                    canvas.drawLine(
                        -halfStroke,
                        height / 2f,
                        (width + halfStroke),
                        height / 2f,
                        bannerPaint
                    )
                } else {
                    canvas.drawRect(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat(),
                        bannerPaint
                    )
                }

                // The text starts halfStroke left of the view and moves further left by
                // textOffset. Its baseline is fontBottom below the vertical centre of the height
                // set in onMeasure: one stroke, or two when sloping, so the centre sits at 28 or
                // 56 px for a 56 px stroke.
                canvas.drawText(
                    bannerText,
                    (-halfStroke + textOffset),
                    fontBottom + (halfStroke * (if (sloping) 2 else 1)),
                    textPaint
                )

                // Undoes the rotation so that later drawing is not tilted.
                if (sloping) {
                    canvas.restore()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height value is the stroke width, doubled when sloping to leave room for the tilted
        // band; e.g. 56 px becomes 112 px.
        setMeasuredDimension(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                bannerPaint.strokeWidth.toInt() * (if (sloping) 2 else 1),
                MeasureSpec.getMode(heightMeasureSpec)
            )
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        text?.let {
            if (it.isNotEmpty()) {
                // This is the number of copies needed to span the width plus one stroke width,
                // with one more when animating to fill the gap left as the text slides by up to
                // one width. E.g. w = 1000, stroke 56 and textWidth 200 give ceil(1056 / 200) = 6,
                // or 7 when animating.
                val repeat =
                    ceil((w + (bannerPaint.strokeWidth / 2 * 2)).toDouble() / textWidth).toInt() + (if (animating) 1 else 0)
                bannerText = it.repeat(repeat)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animator only if init created one and it is not running, since detaching
        // cancels it.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancels before detaching so the update listener stops invalidating a view that is off
        // screen.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_ZERO = 0
    }
}
