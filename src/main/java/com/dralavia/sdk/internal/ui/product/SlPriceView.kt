/*
 * Price row that inflates the price layout as a nested child and binds its three price TextViews.
 * It shows either one regular price or a discounted price next to the overridden regular price.
 * Construction checks the layout, gives all three texts one text appearance and gives the discount
 * text a theme colour. setPrices then picks which texts are visible and fills them, and hides the
 * whole view when there is no price.
 */
package com.dralavia.sdk.internal.ui.product

import android.content.Context
import app.ui.resolveColorAttr
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.basket3.Price
import com.hm.checkout.R
import databinding.SlPriceBinding
import androidx.viewbinding.ViewBindings

class SlPriceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

  val originalPriceView: TextView
    get() = binding.priceOriginal

  val discountPriceView: TextView
    get() = binding.priceDiscount

  val overridePriceView: TextView
    get() = binding.priceOverride

  val binding: SlPriceBinding

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.sl_price, this, false)
    addView(view)
    // Ids are checked in a fixed order and id always holds the last one looked up, so the
    // exception names the first missing view; priceOverrideLine must exist but is not kept in the
    // binding.
    binding = run {
      var id = R.id.priceDiscount
      val priceDiscount = ViewBindings.findChildViewById<TextView>(view, id)
      if (priceDiscount != null) {
        id = R.id.priceOriginal
        val priceOriginal = ViewBindings.findChildViewById<TextView>(view, id)
        if (priceOriginal != null) {
          id = R.id.priceOverride
          val priceOverride = ViewBindings.findChildViewById<TextView>(view, id)
          if (priceOverride != null) {
            id = R.id.priceOverrideLine
            if (ViewBindings.findChildViewById<View>(view, id) != null) {
              return@run SlPriceBinding(view as RelativeLayout, priceDiscount, priceOriginal, priceOverride)
            }
          }
        }
      }
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val array = context.obtainStyledAttributes(attrs, R.styleable.SlPriceView, 0, 0)
    try {
      // Index 0 of the SlPriceView styleable is read as the text appearance, and SL_TextStyle_p is
      // used when the attribute is absent.
      val resourceId = array.getResourceId(0, R.style.SL_TextStyle_p)
      originalPriceView.setTextAppearance(resourceId)
      discountPriceView.setTextAppearance(resourceId)
      overridePriceView.setTextAppearance(resourceId)
      val color = context.resolveColorAttr(R.attr.slDiscountedPriceTextColor)
      discountPriceView.setTextColor(color)
    } finally {
      // Runs in finally so the TypedArray is recycled even if applying the appearance or resolving
      // the colour throws.
      array.recycle()
    }
  }

  fun setPrices(price: Price?, discountPrice: Price?) {
    if (price == null) {
      visibility = View.GONE
    } else {
      visibility = View.VISIBLE
      // a discount is only shown when it is lower than the regular price
      val isDiscounted = discountPrice != null && discountPrice < price
      originalPriceView.visibility = if (!isDiscounted) View.VISIBLE else View.GONE
      discountPriceView.visibility = if (isDiscounted) View.VISIBLE else View.GONE
      overridePriceView.visibility = if (isDiscounted) View.VISIBLE else View.GONE
      // Example: price 20 with discount 15 shows 15 in the discount text and 20 in the override
      // text; a discount of 20 or more, or none, shows only the original text with 20.
      if (isDiscounted) {
        overridePriceView.text = price.toDisplayString(true)
        discountPriceView.text = discountPrice?.toDisplayString(true)
      } else {
        originalPriceView.text = price.toDisplayString(true)
      }
    }
  }

}
