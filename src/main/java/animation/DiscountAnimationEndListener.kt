/*
 * Tears down a discount animation when its animator ends: it stops the target, empties the view's
 * animation layout, then runs the end callback.
 */
package animation

import android.animation.Animator
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsDiscountAnimationView

internal class DiscountAnimationEndListener(
    val animation: DiscountAnimation,
    val view: ProductDetailsDiscountAnimationView,
) : Animator.AnimatorListener {
    /**
     * The target is stopped before its views are removed, and doOnEndOfAnimation runs last, once
     * the layout is empty.
     */
    override fun onAnimationEnd(animator: Animator) {
        animation.animation.stop()
        view.binding.animationLayout.removeAllViews()
        animation.doOnEndOfAnimation()
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }

    override fun onAnimationStart(animator: Animator) { }
}
