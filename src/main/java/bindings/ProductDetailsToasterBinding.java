/*
 * Holds the product toaster's views as passed in by the caller: plain Android and Material views,
 * the SDK's own SlPriceView and BasketProgressBar, and a nested CloseButtonBinding. The
 * constructor only stores each reference; nothing is looked up or checked, and getRoot returns the
 * ConstraintLayout.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.dralavia.sdk.internal.ui.view.BasketProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import ui.binding.CloseButtonBinding;

/** Binding of sl_fragment_product_details_toaster.xml: the views its users read. */
public final class ProductDetailsToasterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addedToBagTitle;

  @NonNull
  public final TextView backgroundOverlay;

  @NonNull
  public final TextView bagDiscount;

  /**
   * A binding of its own, not a view, so the close button's views are reached through its fields
   * and its getRoot.
   */
  @NonNull
  public final CloseButtonBinding closeButton;

  /**
   * A second ConstraintLayout besides rootView; both are kept, so code can address the root and
   * this layout separately.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final BasketProgressBar levelProgress;

  @NonNull
  public final SlPriceView price;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView productDetails;

  @NonNull
  public final LinearLayout productInfoView;

  @NonNull
  public final MaterialTextView productTitle;

  @NonNull
  public final LinearLayout progressBarView;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Takes fourteen arguments in the same order as the fields. Swapping two of the same type, such
   * as the two MaterialButtons or two TextViews, still compiles but binds the wrong view.
   */
  public ProductDetailsToasterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addedToBagTitle, @NonNull TextView backgroundOverlay, @NonNull TextView bagDiscount, @NonNull CloseButtonBinding closeButton, @NonNull ConstraintLayout contentView, @NonNull BasketProgressBar levelProgress, @NonNull SlPriceView price, @NonNull MaterialButton primaryButton, @NonNull TextView productDetails, @NonNull LinearLayout productInfoView, @NonNull MaterialTextView productTitle, @NonNull LinearLayout progressBarView, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.addedToBagTitle = addedToBagTitle;
    this.backgroundOverlay = backgroundOverlay;
    this.bagDiscount = bagDiscount;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.levelProgress = levelProgress;
    this.price = price;
    this.primaryButton = primaryButton;
    this.productDetails = productDetails;
    this.productInfoView = productInfoView;
    this.productTitle = productTitle;
    this.progressBarView = progressBarView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
