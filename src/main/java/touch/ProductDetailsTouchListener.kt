package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment

/** A tap on the click area over the level-up animation skips to its end (and so to the toaster). */
internal class ProductDetailsTouchListener(private val fragment: ProductDetailsFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && fragment.binding.levelUpAnimation.animatorSet.isStarted) {
            fragment.binding.levelUpAnimation.animatorSet.end()
        }
        return true
    }
}
