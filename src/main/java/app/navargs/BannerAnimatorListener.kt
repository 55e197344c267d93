/*
 * Slides banner text in from the left: each animator frame writes the animated float as an offset
 * into one of two banner view types, chosen by kind, then redraws it.
 */
package app.navargs

import android.animation.ValueAnimator
import android.view.View
import com.hm.dralavia.cares.CampaignBanner

class BannerAnimatorListener(
    val view: View,
    val animator: ValueAnimator,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    // Moves the text from -width to 0 as the animated value goes from 0 to 1.
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kind 0 needs the com.hm banner and any other value needs the sdk banner, or the cast
        // throws.
        when (kind) {
            0 -> {
                val v = view as CampaignBanner
                val fraction = animator.animatedValue as Float
                // For example, fraction 0.5 and textWidth 200 give offset -100.
                v.textOffset = fraction * v.textWidth - v.textWidth
                v.invalidate()
            }

            else -> {
                val v = view as com.dralavia.sdk.internal.ui.campaign.CampaignBanner
                val fraction = animator.animatedValue as Float
                v.textOffset = fraction * v.textWidth - v.textWidth
                v.invalidate()
            }
        }

    }
}
