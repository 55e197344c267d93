/*
 * Holds the views of a price summary layout, including a nested CloseButtonBinding for an included
 * layout; with no bind or inflate, callers pass views they already found, and getRoot returns the
 * ConstraintLayout root.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dralavia.sdk.internal.ui.product.SlPriceView;

import ui.binding.CloseButtonBinding;
import androidx.viewbinding.ViewBinding;

public final class PriceSummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CloseButtonBinding includedLayout;

  public final TextView label;

  public final LinearLayout priceRow;

  public final SlPriceView priceView;

  public final LinearLayout rewardsView;

  public final MaterialTextView titleText;

  /**
   * Parameter order differs from field order, and priceRow and rewardsView are both LinearLayouts,
   * so swapping them still compiles.
   */
  public PriceSummaryBinding(ConstraintLayout rootView, CloseButtonBinding includedLayout,
      SlPriceView priceView, MaterialTextView titleText, LinearLayout priceRow,
      LinearLayout rewardsView, TextView label) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.priceView = priceView;
    this.titleText = titleText;
    this.priceRow = priceRow;
    this.rewardsView = rewardsView;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
