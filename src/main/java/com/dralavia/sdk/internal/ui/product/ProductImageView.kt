/*
 * Card view that inflates the product image layout as a nested child and throws a
 * NullPointerException naming the resource when that layout lacks product_image_canvas. After that
 * check, its own elevation is set to 0 dp.
 */
package com.dralavia.sdk.internal.ui.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.hm.checkout.R
import androidx.viewbinding.ViewBindings
import util.dpToPx

class ProductImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : MaterialCardView(context, attrs, 0) {

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.sl_product_image, this, false)
    addView(view)
    if (ViewBindings.findChildViewById<ImageView>(view, R.id.product_image_canvas) == null) {
      val resourceName = view.resources.getResourceName(R.id.product_image_canvas)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    // the inflated root must be a card
    view as MaterialCardView
    elevation = dpToPx(0).toFloat()
  }
}
