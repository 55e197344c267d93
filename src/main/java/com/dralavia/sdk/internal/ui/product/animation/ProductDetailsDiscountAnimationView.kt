/*
 * Discount overlay whose layout is inflated straight into this view and checked at construction
 * for every view it must contain. The first missing id ends construction with a
 * NullPointerException naming that resource. The binding keeps this view, the animation container,
 * both backgrounds, the campaign banner and three texts. animationText, campaign and
 * guidelineAnimation only have to exist. animatorSet starts as an empty set, and nothing in this
 * class starts it.
 */
package com.dralavia.sdk.internal.ui.product.animation

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.campaign.CampaignBanner
import databinding.ProductDetailsDiscountAnimationBinding
import androidx.viewbinding.ViewBindings as ViewUtils

class ProductDetailsDiscountAnimationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Built once in init from the ordered checks below; because it is a var, assigning another
     * binding later skips those checks.
     */
    var binding: ProductDetailsDiscountAnimationBinding

    var animatorSet: AnimatorSet

    init {
        // Inflating with this as root attaches the layout's children directly to this view, which
        // is why every lookup below searches this rather than a returned root view.
        LayoutInflater.from(context).inflate(R.layout.sl_product_details_discount_animation, this)
        // id always holds the id currently being looked up, so when a check fails it still names
        // the first view that was missing.
        binding = run {
            var id = R.id.animationLayout
            val animationLayout = ViewUtils.findChildViewById<FrameLayout>(this, id)
            if (animationLayout != null) {
                id = R.id.animationText
                if (ViewUtils.findChildViewById<LinearLayout>(this, id) != null) {
                    id = R.id.background
                    val background = ViewUtils.findChildViewById<ImageView>(this, id)
                    if (background != null) {
                        id = R.id.backgroundGradient
                        val backgroundGradient = ViewUtils.findChildViewById<ImageView>(this, id)
                        if (backgroundGradient != null) {
                            id = R.id.campaign
                            if (ViewUtils.findChildViewById<ImageView>(this, id) != null) {
                                id = R.id.campaignBanner
                                val campaignBanner = ViewUtils.findChildViewById<CampaignBanner>(this, id)
                                if (campaignBanner != null) {
                                    id = R.id.discountText
                                    val discountText = ViewUtils.findChildViewById<TextView>(this, id)
                                    if (discountText != null) {
                                        id = R.id.guidelineAnimation
                                        if (ViewUtils.findChildViewById<Guideline>(this, id) != null) {
                                            id = R.id.promotionText
                                            val promotionText = ViewUtils.findChildViewById<TextView>(this, id)
                                            if (promotionText != null) {
                                                id = R.id.tagPromotionText
                                                val tagPromotionText = ViewUtils.findChildViewById<TextView>(this, id)
                                                if (tagPromotionText != null) {
                                                    // Only reached when all ten lookups succeeded; the
                                                    // three views checked above but not passed here are
                                                    // required yet not referenced afterwards.
                                                    return@run ProductDetailsDiscountAnimationBinding(
                                                        this@ProductDetailsDiscountAnimationView,
                                                        animationLayout,
                                                        background,
                                                        backgroundGradient,
                                                        campaignBanner,
                                                        discountText,
                                                        promotionText,
                                                        tagPromotionText
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the failing id into
            // its full resource name for the message.
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Assigned after the binding, so an incomplete layout fails construction before any
        // animator exists.
        animatorSet = AnimatorSet()
    }

}
