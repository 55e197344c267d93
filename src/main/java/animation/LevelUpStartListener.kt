/*
 * Plays the bag level-up sound when the animator starts; unlike DiscountAnimationStartListener, it
 * starts no animation target.
 */
package animation

import android.animation.Animator
import app.config.AnalyticsEvent
import app.config.SlSession
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView
import java.io.IOException

internal class LevelUpStartListener(val view: ProductDetailsLevelUpAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // With no context there is no sound; an IOException from the player is printed and
        // dropped, so this start callback does not rethrow it.
        view.context?.let {
            try {
                SlSession.soundPlayer.play(it, AnalyticsEvent.ANIMATION_BAG_LEVEL_UP)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }
}
