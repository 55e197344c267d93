/*
 * When the animator ends, stops the level-up target, empties the view's animation layout, then
 * runs the supplied doOnEnd callback.
 */
package animation

import android.animation.Animator
import app.config.AnimationTarget
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView

internal class LevelUpEndListener(
    val animation: AnimationTarget,
    val view: ProductDetailsLevelUpAnimationView,
    val doOnEnd: () -> Unit,
) :
    Animator.AnimatorListener {
    /**
     * doOnEnd runs only after the target is stopped and its views are removed; the other three
     * callbacks are empty.
     */
    override fun onAnimationEnd(animator: Animator) {
        animation.stop()
        view.binding.animationLayout.removeAllViews()
        doOnEnd()
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }

    override fun onAnimationStart(animator: Animator) { }
}
