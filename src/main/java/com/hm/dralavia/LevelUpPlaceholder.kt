package com.hm.dralavia

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.config.AnimationTarget
import com.hm.checkout.R

/**
 * The app's level-up animation (the session's `imageConfiguration.levelUp`): a plain circle that
 * grows and fades in over [duration]. A view has one parent, so each show gets a view of its own.
 */
class LevelUpPlaceholder(private val context: Context) : AnimationTarget {
    private var shown: View? = null
    private var animator: ObjectAnimator? = null

    override val view: View
        get() = ImageView(context).apply {
            setImageResource(R.drawable.sl_level_up_placeholder)
            // The drawable's own size (the frame it goes into wraps its content).
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }.also { shown = it }

    override fun start() {
        animator = ObjectAnimator.ofPropertyValuesHolder(
            shown,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4f, 1f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
        ).setDuration(duration).also { it.start() }
    }

    override fun stop() {
        animator?.cancel()
        animator = null
        shown = null
    }

    override val duration = 2400L
    override val repeatCount = 0
    override val priority = 0
}
