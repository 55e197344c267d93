/*
 * Holds the root ConstraintLayout of the product-details discount animation and seven views inside
 * it, among them a CampaignBanner and three text views. Instances come only from the constructor,
 * which keeps each reference as passed.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.internal.ui.campaign.CampaignBanner;

/** Binding of sl_product_details_discount_animation.xml: the views its users read. */
public final class ProductDetailsDiscountAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animationLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundGradient;

  @NonNull
  public final CampaignBanner campaignBanner;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView promotionText;

  @NonNull
  public final TextView tagPromotionText;

  public ProductDetailsDiscountAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout animationLayout, @NonNull ImageView background, @NonNull ImageView backgroundGradient, @NonNull CampaignBanner campaignBanner, @NonNull TextView discountText, @NonNull TextView promotionText, @NonNull TextView tagPromotionText) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.background = background;
    this.backgroundGradient = backgroundGradient;
    this.campaignBanner = campaignBanner;
    this.discountText = discountText;
    this.promotionText = promotionText;
    this.tagPromotionText = tagPromotionText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
