/*
 * Inflates the discount progress layout into this ConstraintLayout and builds a
 * BasketProgressBinding over its discount text and progress bar. The constructor checks that the
 * required children exist before creating the binding, and throws if one is absent. The data field
 * starts as null.
 */
package com.dralavia.sdk.internal.ui.basket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.basket3.BasketProgressBarData
import app.checkout.binding.BasketProgressBinding
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.view.BasketProgressBar

internal class BasketDiscountProgressView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    internal lateinit var binding: BasketProgressBinding

    init {
        // Passing this as the root attaches the inflated views under this view, so the lookups
        // below search this view's children.
        LayoutInflater.from(context).inflate(R.layout.sl_basket_discount_progress_view, this)
        val view: View = this
        // Every child of the inflated layout is required; a missing one fails with its resource name.
        val bagDiscount = ViewBindings.findChildViewById<TextView>(view, R.id.bagDiscount)
            ?: throw missingView(R.id.bagDiscount)
        val discountLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.discountLayout)
            ?: throw missingView(R.id.discountLayout)
        val levelProgress = ViewBindings.findChildViewById<BasketProgressBar>(view, R.id.levelProgress)
            ?: throw missingView(R.id.levelProgress)
        val snackbarView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.snackbarView)
            ?: throw missingView(R.id.snackbarView)
        // The binding is set only after every lookup succeeds, so it is always initialised once
        // the constructor returns.
        binding = BasketProgressBinding(
            this,
            bagDiscount,
            levelProgress
        )
    }

    /**
     * This returns the exception instead of throwing it, so each lookup can throw it after the
     * elvis operator. getResourceName throws if the id is unknown.
     */
    private fun View.missingView(@IdRes id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    var data: BasketProgressBarData? = null

}
