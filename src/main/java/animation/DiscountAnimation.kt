/*
 * Bundles a discount animation's target with its optional texts, banner and colors.
 */
package animation

import app.config.AnimationTarget

internal data class DiscountAnimation(
    val animation: AnimationTarget,
    val discountText: String? = null,
    val promotionText: String? = null,
    val tagPromotionText: String? = null,
    val campaignBanner: CampaignBanner? = null,
    val doOnEndOfAnimation: () -> Unit = NoOpAction,
    val foregroundColorRes: Int = 0,
    val backgroundColorRes: Int = 0,
)
