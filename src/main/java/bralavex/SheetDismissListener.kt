package bralavex

import android.animation.Animator
import com.dralavia.sdk.internal.ui.store.BralaVexFragment

/**
 * Closes the given picker when the animation ends; start, repeat and cancel do nothing here.
 */
internal class SheetDismissListener(fragment: BralaVexFragment) : Animator.AnimatorListener {

    /**
     * The fragment is held as its SpinnerBottomSheet type, so an overridden close() is the one
     * that runs.
     */
    private val sheet: SpinnerBottomSheet = fragment

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = sheet.close()

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit
}
