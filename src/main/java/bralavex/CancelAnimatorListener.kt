/*
 * Animator listener that ignores start, end and repeat events and, when its animator is cancelled,
 * removes every listener from that animator.
 */
package bralavex

import android.animation.Animator

internal class CancelAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) {
        animator.removeAllListeners()
    }
}
