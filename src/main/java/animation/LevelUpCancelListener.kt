/*
 * Handles cancellation of the level-up animation by detaching the animator's listeners and
 * clearing the view's animation layout.
 */
package animation

import android.animation.Animator
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView

internal class LevelUpCancelListener(val view: ProductDetailsLevelUpAnimationView) :
    Animator.AnimatorListener {
    /**
     * Removes every listener from the animator, this one included, before the layout is emptied.
     */
    override fun onAnimationCancel(animator: Animator) {
        animator.removeAllListeners()
        view.binding.animationLayout.removeAllViews()
    }

    override fun onAnimationEnd(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }

    override fun onAnimationStart(animator: Animator) { }
}
