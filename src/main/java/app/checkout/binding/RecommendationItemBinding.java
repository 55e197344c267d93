/*
 * Holds the views of one recommendation card as the caller found them: image, title with its
 * background, price, discount label and two tag texts inside a tag container. getRoot returns the
 * card typed as MaterialCardView.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.google.android.material.card.MaterialCardView;

/** Binding of sl_recommendation_item.xml: the views its users read. */
public final class RecommendationItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView productDiscountLabel;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final SlPriceView productPriceLabel;

  @NonNull
  public final TextView productTagFirst;

  @NonNull
  public final TextView productTagSecond;

  @NonNull
  public final ConstraintLayout productTags;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final View productTitleBackground;

  /**
   * Stores the nine views without checks; there is no inflate or bind here, so the caller looks
   * each view up itself.
   */
  public RecommendationItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView productDiscountLabel, @NonNull ImageView productImage, @NonNull SlPriceView productPriceLabel, @NonNull TextView productTagFirst, @NonNull TextView productTagSecond, @NonNull ConstraintLayout productTags, @NonNull TextView productTitle, @NonNull View productTitleBackground) {
    this.rootView = rootView;
    this.productDiscountLabel = productDiscountLabel;
    this.productImage = productImage;
    this.productPriceLabel = productPriceLabel;
    this.productTagFirst = productTagFirst;
    this.productTagSecond = productTagSecond;
    this.productTags = productTags;
    this.productTitle = productTitle;
    this.productTitleBackground = productTitleBackground;
  }

  /**
   * Typed as MaterialCardView so callers can reach card properties without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

}
