package productdetails

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment

/** A tap on the click area over the discount animation skips to its end. */
internal class DiscountClickAreaTouchListener(private val fragment: ProductDetailsFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && fragment.binding.discountAnimation.animatorSet.isStarted) {
            fragment.binding.discountAnimation.animatorSet.end()
        }
        return true
    }
}
