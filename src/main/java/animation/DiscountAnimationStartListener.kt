/*
 * When the animator starts, plays the discount sound with the view's context and then starts the
 * DiscountAnimation's target.
 */
package animation

import android.animation.Animator
import app.config.AnalyticsEvent
import app.config.SlSession
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsDiscountAnimationView
import java.io.IOException

internal class DiscountAnimationStartListener(
    val animation: DiscountAnimation,
    val view: ProductDetailsDiscountAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // The sound is skipped when the view has no context; an IOException from the player is
        // printed and swallowed, so the target still starts.
        view.context?.let {
            try {
                SlSession.soundPlayer.play(it, AnalyticsEvent.ANIMATION_ITEM_DISCOUNT)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Runs whether or not the sound played.
        animation.animation.start()
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }
}
