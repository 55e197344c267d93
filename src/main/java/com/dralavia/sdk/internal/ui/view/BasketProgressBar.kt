/*
 * Shows a current-level badge, a next-level badge and a progress bar, and builds animator sets
 * that move them between basket progress states. createStateAnimation walks one level at a time
 * and chains createProgressAnimator fills or drains with createBounceAnimation badge pops into one
 * sequential set. updateLevelIcons picks drawables and tints for a level. It is called from the
 * bounce midpoint listener, from the build loop and from applyProgress, which sets a state at
 * once. toProgress turns a nullable level and float progress into the bar's integer value.
 */
package com.dralavia.sdk.internal.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.basket3.BasketProgressBarData
import app.basket3.ProgressDirection.DECREASE
import app.basket3.ProgressDirection.DECREASE_FROM_MAX
import app.basket3.ProgressDirection.INCREASE
import app.basket3.ProgressDirection.INCREASE_TO_MAX
import app.basket3.ProgressDirection.UNCHANGED
import com.hm.checkout.R
import databinding.BasketProgressBarBinding
import app.ui.resolveColorAttr
import androidx.viewbinding.ViewBindings as ViewFinder

class BasketProgressBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Set once in init. The progressView child is checked for presence but not kept.
     */
    private val binding: BasketProgressBarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.sl_basket_progress_bar, this)
        // Updated before each lookup so the exception names the first child that was not found.
        var missingId = R.id.level
        binding = run bind@{
            val level = ViewFinder.findChildViewById<ImageView>(this, R.id.level) ?: return@bind null
            missingId = R.id.levelUp
            val levelUp = ViewFinder.findChildViewById<ImageView>(this, R.id.levelUp) ?: return@bind null
            missingId = R.id.progressBar
            val progressBar = ViewFinder.findChildViewById<ProgressBar>(this, R.id.progressBar) ?: return@bind null
            missingId = R.id.progressView
            ViewFinder.findChildViewById<ConstraintLayout>(this, R.id.progressView) ?: return@bind null
            BasketProgressBarBinding(this, level, levelUp, progressBar)
        } ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun getFadeInAnimator(): ObjectAnimator = ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0f, 1f)

    /**
     * Each badge shrinks to zero scale over 300 ms and then grows back over the next 300 ms, so
     * the set lasts 600 ms. The level badge takes part only while levelFrom is below maxLevel. The
     * two playTogether groups have no ordering between them, so all animators start with the set.
     */
    fun createBounceAnimation(levelFrom: Int, maxLevel: Int, lightMode: Boolean): AnimatorSet {
        return AnimatorSet().apply {
            if (levelFrom < maxLevel) {
                playTogether(
                    ObjectAnimator.ofFloat(binding.level, "scaleX", 1f, 0f).apply {
                        duration = 300L
                        interpolator = BounceInterpolator()
                    },
                    ObjectAnimator.ofFloat(binding.level, "scaleY", 1f, 0f).apply {
                        duration = 300L
                        interpolator = BounceInterpolator()
                    },
                    ObjectAnimator.ofFloat(binding.level, "scaleX", 0f, 1f).apply {
                        duration = 300L
                        startDelay = 300L
                        interpolator = BounceInterpolator()
                    },
                    ObjectAnimator.ofFloat(binding.level, "scaleY", 0f, 1f).apply {
                        duration = 300L
                        startDelay = 300L
                        interpolator = BounceInterpolator()
                    }
                )
            }

            playTogether(
                ObjectAnimator.ofFloat(binding.levelUp, "scaleX", 1f, 0f).apply {
                    duration = 300L
                    interpolator = BounceInterpolator()
                },
                ObjectAnimator.ofFloat(binding.levelUp, "scaleY", 1f, 0f).apply {
                    duration = 300L
                    interpolator = BounceInterpolator()
                },
                ObjectAnimator.ofFloat(binding.levelUp, "scaleX", 0f, 1f).apply {
                    duration = 300L
                    startDelay = 300L
                    interpolator = BounceInterpolator()
                    // This starts at the 300 ms mark, when the badges are at zero scale, so
                    // drawables and tints change while they are invisible. Callers pass the level
                    // being entered.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            updateLevelIcons(levelFrom, lightMode)
                        }

                        override fun onAnimationEnd(animator: Animator) {}

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                },
                ObjectAnimator.ofFloat(binding.levelUp, "scaleY", 0f, 1f).apply {
                    duration = 300L
                    startDelay = 300L
                    interpolator = BounceInterpolator()
                }
            )
        }
    }

    /**
     * The duration is 10 ms per unit of change, with a 500 ms floor, and is set on the set so it
     * applies to the child. Example: 40 to 100 gives 600 ms, and 0 to 30 gives 300, raised to 500
     * ms.
     */
    fun createProgressAnimator(start: Int, end: Int): AnimatorSet {
        return AnimatorSet().apply {
            play(ObjectAnimator.ofInt(binding.progressBar, "progress", start, end))
            duration = maxOf(kotlin.math.abs(start - end) * 10L, 500L)
        }
    }

    /**
     * Builds one sequential set that walks from state.levelFrom to state.levelTo one level at a
     * time. Each step appends its animators in order, then a final partial fill is appended. If
     * the levels and progress already match, the set is empty.
     */
    fun createStateAnimation(state: BasketProgressBarData): AnimatorSet {
        val animators = mutableListOf<Animator>()
        // A null levelFrom counts as level 0.
        var levelWalker = state.levelFrom ?: 0
        val levelTo = state.levelTo
        val maxLevel = state.maxLevel
        // Both ends go through toProgress, so a nonzero level shows at least 2 even at zero
        // progress.
        var progressFrom = toProgress(state.levelFrom, state.progressFrom)
        val progressTo = toProgress(levelTo, state.progressTo)

        // Steps one level at a time until levelWalker reaches levelTo
        and@ while (levelWalker != levelTo) {
            // The max-level cases are tested first, so crossing into or out of maxLevel takes its
            // own branch before the plain INCREASE or DECREASE tests can match.
            val direction = when {
                levelWalker == maxLevel - 1 && levelTo >= maxLevel -> INCREASE_TO_MAX
                levelWalker >= maxLevel && levelTo < maxLevel -> DECREASE_FROM_MAX
                levelWalker < levelTo -> INCREASE
                levelWalker > levelTo -> DECREASE
                else -> UNCHANGED
            }
            when (direction) {
                UNCHANGED -> break@and
                // Example with maxLevel 5, from level 1 at 40 to level 3 at 30. The first step
                // fills 40→100 and bounces to 2. The second fills 0→100 and bounces to 3. After
                // the loop, 0→30 is appended.
                INCREASE -> {
                    levelWalker++
                    val progressAnimator = createProgressAnimator(progressFrom, 100)
                    progressAnimator.addListener(object : Animator.AnimatorListener {
                        // Empties the bar after the fill, so the next step starts from 0, matching
                        // progressFrom = DEFAULT_LEVEL.
                        override fun onAnimationEnd(animator: Animator) {
                            binding.progressBar.progress = 0
                        }

                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    animators.add(progressAnimator)

                    val bounceAnimator = createBounceAnimation(levelWalker, maxLevel, state.lightColor)
                    animators.add(bounceAnimator)

                    progressFrom = DEFAULT_LEVEL
                }
                // From the level just below the maximum to any target at or above it, one fill and
                // bounce jump straight to levelTo. No reset listener is attached, and progressFrom
                // becomes progressTo, so no final fill follows.
                INCREASE_TO_MAX -> {
                    animators.add(
                        createProgressAnimator(progressFrom, 100))
                    animators.add(createBounceAnimation(levelTo, maxLevel, state.lightColor))

                    progressFrom = progressTo
                    levelWalker = levelTo
                }
                // Each step down from maxLevel or above adds no drain and no bounce. Only the step
                // that lands on levelTo appends 100→progressTo. Otherwise the next DECREASE drains
                // from full.
                DECREASE_FROM_MAX -> {
                    levelWalker--
                    progressFrom = if (levelTo == levelWalker) {
                        animators.add(createProgressAnimator(100, progressTo))
                        progressTo
                    } else {
                        100
                    }

                    // This runs while the set is being built, not while it plays, so the badges
                    // change as soon as this method is called.
                    updateLevelIcons(levelWalker, state.lightColor)
                }
                DECREASE -> {
                    levelWalker--
                    val progressAnimator = createProgressAnimator(progressFrom, 0)
                    progressAnimator.addListener(object : Animator.AnimatorListener {
                        // Refills the bar so the next drain or the final partial fill starts from
                        // full, matching progressFrom = 100.
                        override fun onAnimationEnd(animator: Animator) {
                            binding.progressBar.progress = 100
                        }

                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    animators.add(progressAnimator)

                    val bounceAnimator = createBounceAnimation(levelWalker, maxLevel, state.lightColor)
                    animators.add(bounceAnimator)

                    progressFrom = 100
                }
            }
        }

        // Skipped when the last step already left the bar at progressTo.
        if (levelWalker == levelTo && progressFrom != progressTo) {
            animators.add(createProgressAnimator(progressFrom, progressTo))
        }

        return AnimatorSet().apply { playSequentially(animators) }
    }

    /**
     * Applies a state with no animation. A null level shows the level 0 badges.
     */
    fun applyProgress(level: Int?, progress: Float?, lightMode: Boolean) {
        binding.progressBar.progress = toProgress(level, progress)
        updateLevelIcons(level ?: 0, lightMode)
    }

    /**
     * The level badge shows the icon for level, with 4 and above sharing one icon. The next-level
     * badge shows the icon one higher, capped at 5. From level 5 up, the two tint colors swap
     * between the badges in both modes.
     */
    fun updateLevelIcons(level: Int, lightMode: Boolean) {
        binding.level.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when (level) {
                    0 -> R.drawable.sl_ic_level_0
                    1 -> R.drawable.sl_ic_level_1
                    2 -> R.drawable.sl_ic_level_2
                    3 -> R.drawable.sl_ic_level_3
                    else -> R.drawable.sl_ic_level_4
                }))

        binding.levelUp.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when (level) {
                    0 -> R.drawable.sl_ic_level_1
                    1 -> R.drawable.sl_ic_level_2
                    2 -> R.drawable.sl_ic_level_3
                    3 -> R.drawable.sl_ic_level_4
                    else -> R.drawable.sl_ic_level_5
                }))

        if (lightMode) {
            binding.level.imageTintList = ColorStateList.valueOf(
                context.resolveColorAttr(
                    if (level >= 5) {
                        R.attr.slColorBrandTertiary
                    } else {
                        R.attr.slColorSurfacePrimary
                    }
                )
            )

            // Only this branch replaces the progress drawable. The other branch keeps the bar's
            // current drawable.
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.basket_progress_drawable_white)

            binding.levelUp.imageTintList = ColorStateList.valueOf(
                context.resolveColorAttr(
                    if (level >= 5) {
                        R.attr.slColorSurfacePrimary
                    } else {
                        R.attr.slColorBrandTertiary
                    }
                )
            )
        } else {
            binding.level.imageTintList = ColorStateList.valueOf(
                context.resolveColorAttr(
                    if (level >= 5) {
                        R.attr.slColorBrandTertiary
                    } else {
                        R.attr.slColorBrandHighlight
                    }
                )
            )

            binding.levelUp.imageTintList = ColorStateList.valueOf(
                context.resolveColorAttr(
                    if (level >= 5) {
                        R.attr.slColorBrandHighlight
                    } else {
                        R.attr.slColorBrandTertiary
                    }
                )
            )
        }
    }

    /**
     * Level 0 or a null progress passes progress through. Any other level raises it to at least 2,
     * and the result is truncated. Examples: (0, 0.5) gives 0, (1, 0.5) gives 2, (null, 0.5) gives
     * 2, (2, 45.9) gives 45, and null progress gives 0.
     */
    private fun toProgress(level: Int?, progress: Float?): Int {
        return if (level == 0 || progress == null) {
            progress
        } else {
            maxOf(progress, 2f)
        }?.toInt() ?: 0
    }

    companion object {
        /**
         * Used as the starting progress after each INCREASE step.
         */
        const val DEFAULT_LEVEL = 0
    }
}
