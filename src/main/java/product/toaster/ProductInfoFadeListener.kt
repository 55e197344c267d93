/*
 * Makes the fragment's product info view visible at zero alpha when an animation starts, so it
 * begins fully transparent; end, cancel and repeat leave the view as the animator set it.
 */
package product.toaster

import android.animation.Animator
import android.view.View
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterFragment

internal class ProductInfoFadeListener(
    private val fragment: ProductDetailsToasterFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        fragment.binding.productInfoView.visibility = View.VISIBLE
        fragment.binding.productInfoView.alpha = 0f
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
