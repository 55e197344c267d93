/*
 * Binds the product-details layout: inflate creates the view tree and calls bind, which finds four
 * required children by id and stops at the first missing one with a NullPointerException naming
 * it. The root view is stored twice, as root and as rootLayout, both the same ConstraintLayout
 * object.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.checkout.R;
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsDiscountAnimationView;
import com.dralavia.sdk.internal.ui.product.animation.ProductDetailsLevelUpAnimationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProductDetailsAnimationBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Held as a plain View, so any view type under R.id.clickArea is accepted.
   */
  public final View clickArea;

  public final ProductDetailsDiscountAnimationView discountAnimation;

  public final ProductDetailsLevelUpAnimationView levelUpAnimation;

  public final ComposeView productDescriptionLayout;

  public final ConstraintLayout rootLayout;

  public ProductDetailsAnimationBinding(ConstraintLayout rootView,
      View clickArea, ProductDetailsDiscountAnimationView discountAnimation,
      ProductDetailsLevelUpAnimationView levelUpAnimation,
      ComposeView productDescriptionLayout, ConstraintLayout rootLayout) {
    this.root = rootView;
    this.clickArea = clickArea;
    this.discountAnimation = discountAnimation;
    this.levelUpAnimation = levelUpAnimation;
    this.productDescriptionLayout = productDescriptionLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ProductDetailsAnimationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the root only when attachToParent is true, so the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.sl_fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailsAnimationBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the error message pointed at the view that was not
      // found.
      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.discountAnimation;
      ProductDetailsDiscountAnimationView discountAnimation = (ProductDetailsDiscountAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (discountAnimation == null) {
        break missingId;
      }

      id = R.id.levelUpAnimation;
      ProductDetailsLevelUpAnimationView levelUpAnimation = (ProductDetailsLevelUpAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (levelUpAnimation == null) {
        break missingId;
      }

      id = R.id.productDescriptionLayout;
      ComposeView productDescriptionLayout = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionLayout == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a missing child is reported before a
      // non-ConstraintLayout root would throw ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The same layout is passed for both rootView and rootLayout, so getRoot and rootLayout
      // refer to one object.
      return new ProductDetailsAnimationBinding(layout, clickArea,
          discountAnimation, levelUpAnimation, productDescriptionLayout, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
