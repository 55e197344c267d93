/*
 * Starts the wrapped AnimationTarget as soon as the animator it listens to begins; the cancel, end
 * and repeat callbacks do nothing.
 */
package animation

import android.animation.Animator
import app.config.AnimationTarget

class AnimationStartListener(
    val animation: AnimationTarget,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        animation.start()
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }
}
