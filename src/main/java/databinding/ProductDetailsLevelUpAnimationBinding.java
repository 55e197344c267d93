/*
 * Holds the root ConstraintLayout of the product-details level-up animation with eight views
 * inside it: the animation frame, two background images, the discount row and its texts, a
 * BasketProgressBar and the promotion text. The constructor is the only way to build one.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.internal.ui.view.BasketProgressBar;

/** Binding of sl_product_details_levelup_animation.xml: the views its users read. */
public final class ProductDetailsLevelUpAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animationLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundGradient;

  @NonNull
  public final TextView bagDiscount;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final TextView discountText;

  /**
   * Typed as BasketProgressBar rather than a plain view, so callers use its own methods without
   * casting.
   */
  @NonNull
  public final BasketProgressBar levelProgress;

  @NonNull
  public final TextView promotionText;

  /**
   * Stores all nine references in parameter order and checks nothing, so swapping two TextView
   * arguments such as bagDiscount and discountText compiles and silently swaps them.
   */
  public ProductDetailsLevelUpAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout animationLayout, @NonNull ImageView background, @NonNull ImageView backgroundGradient, @NonNull TextView bagDiscount, @NonNull LinearLayout discountLayout, @NonNull TextView discountText, @NonNull BasketProgressBar levelProgress, @NonNull TextView promotionText) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.background = background;
    this.backgroundGradient = backgroundGradient;
    this.bagDiscount = bagDiscount;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.levelProgress = levelProgress;
    this.promotionText = promotionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
