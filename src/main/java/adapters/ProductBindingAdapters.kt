package adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.SlSession
import coil.load
import com.dralavia.sdk.internal.repository.Product
import kotlin.math.roundToInt

/**
 * The product list bindings several adapters call (one home for the names they import it under):
 * image loading and the discount label.
 */
object ProductBindingAdapters {

    /** Loads [url] into [imageView]; a missing url clears it. */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) {
        if (url == null) imageView.setImageDrawable(null) else imageView.load(url)
    }

    /** "-30%" on a product with a discount it may show; hidden otherwise. */
    @JvmStatic
    fun bindDiscountLabel(label: TextView, product: Product) {
        val percent = (product.discountPercentage * 100).roundToInt()
        label.visibility = if (product.showDiscountLabel && percent > 0) View.VISIBLE else View.GONE
        label.text = "-$percent%"
    }

    /** The form with a context and a style flag the list screens pass; the label is the same. */
    @JvmStatic
    fun bindDiscountLabel(label: TextView, context: Context, product: Product, isLarge: Boolean) =
        bindDiscountLabel(label, product)

    /** A product tag ("3 for 2", "New"): its text in the colours configured for it (else the default tag's). */
    @JvmStatic
    fun bindTag(label: TextView, context: Context, text: String) {
        val colors = SlSession.state.buttonConfiguration.let { it.tags[text] ?: it.defaultTag }
        label.text = text
        label.setTextColor(ContextCompat.getColor(context, colors.textColor))
        label.setBackgroundColor(ContextCompat.getColor(context, colors.backgroundColor))
        label.visibility = View.VISIBLE
    }
}
