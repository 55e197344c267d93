/*
 * Level-up overlay whose layout is checked at construction. startLevelUpAnimation fills the texts,
 * resets the progress bar to its starting state and hosts the configured level-up target view. It
 * builds a backgrounds-and-bar fade-in, a text-and-container fade-in, a bounce scale of those
 * three and a delayed fade-out of everything. These groups are chained with the bar's own state
 * animation in one AnimatorSet, which is rebuilt and started on every call with start, end and
 * cancel listeners. The target comes from session configuration, read lazily once per view.
 */
package com.dralavia.sdk.internal.ui.product.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import animation.AnimationStartListener
import animation.LevelUpAnimation
import animation.LevelUpCancelListener
import animation.LevelUpEndListener
import animation.LevelUpStartListener
import app.basket3.BasketProgressBarData
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.view.BasketProgressBar
import app.config.Animations
import app.config.SlSession
import databinding.ProductDetailsLevelUpAnimationBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import app.util.formatPrice

class ProductDetailsLevelUpAnimationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Starts as an empty set and is replaced by a new one on every startLevelUpAnimation call.
     */
    var animatorSet: AnimatorSet = AnimatorSet()

    /**
     * AnimationsInitializer reads SlSession state on first access only; the value is cached for
     * this view's lifetime, so later session changes are not seen here.
     */
    private val animations: Animations by lazy(AnimationsInitializer)

    var binding: ProductDetailsLevelUpAnimationBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.sl_product_details_levelup_animation, this)
        // Ids are checked in order and id always holds the last one looked up, so the exception
        // names the first missing view; animationText and guidelineAnimation must be present but
        // are not stored.
        binding = run {
            var id = R.id.animationLayout
            val animationLayout = ViewUtils.findChildViewById<FrameLayout>(this, id)
            if (animationLayout != null) {
                id = R.id.animationText
                if (ViewUtils.findChildViewById<LinearLayout>(this, id) != null) {
                    id = R.id.background
                    val background = ViewUtils.findChildViewById<ImageView>(this, id)
                    if (background != null) {
                        id = R.id.backgroundGradient
                        val backgroundGradient = ViewUtils.findChildViewById<ImageView>(this, id)
                        if (backgroundGradient != null) {
                            id = R.id.bagDiscount
                            val bagDiscount = ViewUtils.findChildViewById<TextView>(this, id)
                            if (bagDiscount != null) {
                                id = R.id.discountLayout
                                val discountLayout = ViewUtils.findChildViewById<LinearLayout>(this, id)
                                if (discountLayout != null) {
                                    id = R.id.discountText
                                    val discountText = ViewUtils.findChildViewById<TextView>(this, id)
                                    if (discountText != null) {
                                        id = R.id.guidelineAnimation
                                        if (ViewUtils.findChildViewById<Guideline>(this, id) != null) {
                                            id = R.id.levelProgress
                                            val levelProgress = ViewUtils.findChildViewById<BasketProgressBar>(this, id)
                                            if (levelProgress != null) {
                                                id = R.id.promotionText
                                                val promotionText = ViewUtils.findChildViewById<TextView>(this, id)
                                                if (promotionText != null) {
                                                    return@run ProductDetailsLevelUpAnimationBinding(
                                                        this@ProductDetailsLevelUpAnimationView,
                                                        animationLayout,
                                                        background,
                                                        backgroundGradient,
                                                        bagDiscount,
                                                        discountLayout,
                                                        discountText,
                                                        levelProgress,
                                                        promotionText
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun startLevelUpAnimation(
        animation: LevelUpAnimation
    ) {
        // Precondition: the session configuration must define a levelUp target, otherwise this
        // throws NullPointerException before any view is touched.
        val animationTarget = animations.levelUp!!
        val basketProgressBarChange = animation.basketProgressBarChange
        val doOnEnd = animation.doOnEnd

        with(binding) {

            // Clears the previously hosted target so repeated calls do not stack target views; the
            // target view must not still belong to another parent or the addView below throws.
            animationLayout.removeAllViews()

            // The same formatted discount amount appears here and in bagDiscount below.
            discountText.text = resources.getString(
                R.string.sl_level_up_animation_discount_progress,
                formatPrice(basketProgressBarChange.discount.toBigDecimal(), "USD", true)
            )

            // End state for the bar's state animation; it is only consumed by createStateAnimation
            // in the chain further down.
            val data = BasketProgressBarData(
                basketProgressBarChange.levelTo,
                basketProgressBarChange.levelFrom,
                basketProgressBarChange.progressTo,
                basketProgressBarChange.progressFrom,
                true,
                maxLevel = basketProgressBarChange.maxLevel
            )

            // Puts the bar at the starting level and progress first, treating missing values as
            // level 0 and progress 0f, so the state animation runs from this state to data.
            levelProgress.applyProgress(
                basketProgressBarChange.levelFrom ?: 0,
                basketProgressBarChange.progressFrom ?: 0f,
                true
            )

            // Label and formatted discount joined by a single space.
            bagDiscount.text = "${
                resources.getString(R.string.sl_basket_bagDiscount_label)
            } ${formatPrice(basketProgressBarChange.discount.toBigDecimal(), "USD", true)}"


            animationLayout.addView(animationTarget.view)

            // Keyed by the target level. When there is no entry, promotionText keeps its
            // previous text.
            val levelUpSubtitle = SlSession.state.bannerConfiguration.levelUp[basketProgressBarChange.levelTo]

            levelUpSubtitle?.let {
                promotionText.text = it
            }

            // fade-out starts 1600 ms before the target animation ends
            val fade = animationTarget.duration - 1600L
            val levelProgressDuration = 800L
            val viewSlideDuration = 300L
            // Text and container fade-ins wait 1000 ms when the bar ends with some progress and
            // start at once when progressTo is exactly 0f.
            val delayTime = if (basketProgressBarChange.progressTo == 0f) 0L else 1000L

            // First stage: background fades to 0.7 alpha and gradient and discount layout to 1
            // over 800 ms, while the bar's own fade-in runs only 300 ms, so the group lasts 800
            // ms.
            val fadeInAnimatorSet = AnimatorSet()
            val fadeInBackground = ObjectAnimator.ofFloat(background, View.ALPHA, 0f, 0.7f)
            fadeInBackground.duration = levelProgressDuration
            val fadeInBackgroundGradient =
                ObjectAnimator.ofFloat(backgroundGradient, View.ALPHA, 0f, 1f)
            fadeInBackgroundGradient.duration = levelProgressDuration
            val fadeInDiscountLayout =
                ObjectAnimator.ofFloat(discountLayout, View.ALPHA, 0f, 1f)
            fadeInDiscountLayout.duration = levelProgressDuration
            val fadeInLevelProgressBar = levelProgress.getFadeInAnimator()
            fadeInLevelProgressBar.duration = viewSlideDuration
            fadeInAnimatorSet.playTogether(
                fadeInBackground,
                fadeInBackgroundGradient,
                fadeInDiscountLayout,
                fadeInLevelProgressBar
            )

            // Second stage: target container and both texts fade in; their 300 ms durations are
            // overridden to 1000 ms when the set's duration is set below, but each keeps delayTime
            // as its start delay.
            val textFadeInAnimatorSet = AnimatorSet()
            val fadeInAnimationContainer = ObjectAnimator.ofFloat(animationLayout, View.ALPHA, 0f, 1f)
            fadeInAnimationContainer.duration = viewSlideDuration
            fadeInAnimationContainer.startDelay = delayTime
            // AnimationStartListener gets the target and is attached to the container's fade-in
            // alone, not to the whole set.
            fadeInAnimationContainer.addListener(AnimationStartListener(animationTarget))
            val fadeInDiscountTextView = ObjectAnimator.ofFloat(discountText, View.ALPHA, 0f, 1f)
            fadeInDiscountTextView.duration = viewSlideDuration
            fadeInDiscountTextView.startDelay = delayTime
            val fadeInPromotionTextView = ObjectAnimator.ofFloat(promotionText, View.ALPHA, 0f, 1f)
            fadeInPromotionTextView.duration = viewSlideDuration
            fadeInPromotionTextView.startDelay = delayTime
            textFadeInAnimatorSet.playTogether(
                fadeInAnimationContainer,
                fadeInDiscountTextView,
                fadeInPromotionTextView
            )

            // Scales the same three views from 0 to 1 on both axes with a bouncing curve for 300
            // ms after delayTime, played together with the second stage.
            val bounceScaleAnimatorSet = AnimatorSet()
            val scaleBounceXAnimationContainer = ObjectAnimator.ofFloat(animationLayout, "scaleX", 0f, 1f)
            scaleBounceXAnimationContainer.duration = viewSlideDuration
            scaleBounceXAnimationContainer.startDelay = delayTime
            scaleBounceXAnimationContainer.interpolator = BounceInterpolator()
            val scaleBounceYAnimationContainer = ObjectAnimator.ofFloat(animationLayout, "scaleY", 0f, 1f)
            scaleBounceYAnimationContainer.duration = viewSlideDuration
            scaleBounceYAnimationContainer.startDelay = delayTime
            scaleBounceYAnimationContainer.interpolator = BounceInterpolator()
            val scaleBounceXDiscountTextView = ObjectAnimator.ofFloat(discountText, "scaleX", 0f, 1f)
            scaleBounceXDiscountTextView.duration = viewSlideDuration
            scaleBounceXDiscountTextView.startDelay = delayTime
            scaleBounceXDiscountTextView.interpolator = BounceInterpolator()
            val scaleBounceYDiscountTextView = ObjectAnimator.ofFloat(discountText, "scaleY", 0f, 1f)
            scaleBounceYDiscountTextView.duration = viewSlideDuration
            scaleBounceYDiscountTextView.startDelay = delayTime
            scaleBounceYDiscountTextView.interpolator = BounceInterpolator()
            val scaleBounceXPromotionTextView = ObjectAnimator.ofFloat(promotionText, "scaleX", 0f, 1f)
            scaleBounceXPromotionTextView.duration = viewSlideDuration
            scaleBounceXPromotionTextView.startDelay = delayTime
            scaleBounceXPromotionTextView.interpolator = BounceInterpolator()
            val scaleBounceYPromotionTextView = ObjectAnimator.ofFloat(promotionText, "scaleY", 0f, 1f)
            scaleBounceYPromotionTextView.duration = viewSlideDuration
            scaleBounceYPromotionTextView.startDelay = delayTime
            scaleBounceYPromotionTextView.interpolator = BounceInterpolator()
            bounceScaleAnimatorSet.playTogether(
                scaleBounceXAnimationContainer,
                scaleBounceYAnimationContainer,
                scaleBounceXDiscountTextView,
                scaleBounceYDiscountTextView,
                scaleBounceXPromotionTextView,
                scaleBounceYPromotionTextView
            )

            // Last stage: every element fades to 0 over 800 ms after waiting fade; background
            // starts from 0.7 to match the value its fade-in ended on.
            val fadeOutAnimatorSet = AnimatorSet()
            val fadeOutBackground = ObjectAnimator.ofFloat(background, View.ALPHA, 0.7f, 0f)
            val fadeOutBackgroundGradient = ObjectAnimator.ofFloat(backgroundGradient, View.ALPHA, 1f, 0f)
            val fadeOutAnimationContainer = ObjectAnimator.ofFloat(animationLayout, View.ALPHA, 1f, 0f)
            val fadeOutDiscountTextView = ObjectAnimator.ofFloat(discountText, View.ALPHA, 1f, 0f)
            val fadeOutPromotionTextView = ObjectAnimator.ofFloat(promotionText, View.ALPHA, 1f, 0f)
            val fadeOutLevelProgressBar = ObjectAnimator.ofFloat(levelProgress, View.ALPHA, 1f, 0f)
            val fadeOutDiscountLayout = ObjectAnimator.ofFloat(discountLayout, View.ALPHA, 1f, 0f)
            fadeOutBackground.duration = levelProgressDuration
            fadeOutBackground.startDelay = fade
            fadeOutBackgroundGradient.duration = levelProgressDuration
            fadeOutBackgroundGradient.startDelay = fade
            fadeOutAnimationContainer.duration = levelProgressDuration
            fadeOutAnimationContainer.startDelay = fade
            fadeOutDiscountTextView.duration = levelProgressDuration
            fadeOutDiscountTextView.startDelay = fade
            fadeOutPromotionTextView.duration = levelProgressDuration
            fadeOutPromotionTextView.startDelay = fade
            fadeOutLevelProgressBar.duration = levelProgressDuration
            fadeOutLevelProgressBar.startDelay = fade
            fadeOutDiscountLayout.duration = levelProgressDuration
            fadeOutDiscountLayout.startDelay = fade
            fadeOutAnimatorSet.playTogether(
                fadeOutBackground,
                fadeOutBackgroundGradient,
                fadeOutAnimationContainer,
                fadeOutDiscountTextView,
                fadeOutPromotionTextView,
                fadeOutLevelProgressBar,
                fadeOutDiscountLayout
            )

            // A fresh set per call, so listeners and child animators from an earlier call are not
            // carried into this one.
            animatorSet = AnimatorSet()

            animatorSet.apply {
                // All listeners receive this view; they are registered in the order start, end,
                // then cancel, the last one after this apply block.
                addListener(LevelUpStartListener(this@ProductDetailsLevelUpAnimationView))

                addListener(
                    LevelUpEndListener(animationTarget, this@ProductDetailsLevelUpAnimationView, doOnEnd)
                )

                // The bar's state animation, from the applyProgress state to data, starts when the
                // 800 ms first stage ends.
                val quantityAnimation = this.play(fadeInAnimatorSet).before(
                    levelProgress.createStateAnimation(data)
                )

                // AnimatorSet.setDuration applies to every child, so each of the three fade-ins
                // runs 1000 ms instead of 300 ms.
                textFadeInAnimatorSet.duration = 1000
                // Hanging off the same builder, this also starts when the first stage ends, so the
                // text fade-in runs alongside the bar's state animation. With delayTime 1000 the
                // first stage runs 0 to 800 ms, the texts fade 1800 to 2800 ms and the bounce runs
                // 1800 to 2100 ms.
                quantityAnimation.before(textFadeInAnimatorSet)
                play(textFadeInAnimatorSet).with(bounceScaleAnimatorSet)
                // Fade-out begins when the text fade-in set ends, at 2800 ms in the example above,
                // plus its own fade delay.
                play(fadeOutAnimatorSet).after(textFadeInAnimatorSet)
            }

            animatorSet.addListener(LevelUpCancelListener(this@ProductDetailsLevelUpAnimationView))

            // Starting notifies the start listener registered above; the end listener was handed
            // doOnEnd together with the target and this view.
            animatorSet.start()
        }
    }
}
