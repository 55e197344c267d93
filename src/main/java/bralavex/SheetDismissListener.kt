package bralavex

import android.animation.Animator
import com.dralavia.sdk.internal.ui.store.BralaVexFragment

/**
 * Closes the given picker when the animation ends; start, repeat and cancel do nothing here.
 */
internal class SheetDismissListener(fragment: BralaVexFragment) : Animator.AnimatorListener {

    /**
     * The picker that confirmed a store: its onStoreSelected (close, unless a subclass goes on
     * from the pick) runs when the animation ends.
     */
    private val sheet = fragment

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = sheet.onStoreSelected()

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit
}
