/*
 * Holds the views of two related status layouts in one type, with variant recording which
 * constructor built it; getRoot delegates to getRootLayout, and both return rootView whatever the
 * variant.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class OrderStatusBinding implements ViewBinding {
  // Which of the two layouts sharing these fields is bound.
  public final int variant;

  public final ConstraintLayout rootView;

  public final View divider;

  public final MaterialButton primaryButton;

  public final TextView secondaryText;

  public final ImageView statusIcon;

  public final TextView statusText;

  /**
   * Sets variant 1; secondaryText receives a MaterialButton and divider a ConstraintLayout, which
   * the TextView and View fields accept as subclasses.
   */
  public OrderStatusBinding(ConstraintLayout rootView, TextView statusText,
      ImageView statusIcon, MaterialButton primaryButton, MaterialButton secondaryText,
      ConstraintLayout divider) {
    this.variant = 1;
    this.rootView = rootView;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
    this.primaryButton = primaryButton;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

  /**
   * Sets variant 0 with a plain TextView secondaryText and a Guideline divider; the parameter
   * order differs from the variant 1 constructor, with primaryButton second rather than fourth.
   */
  public OrderStatusBinding(ConstraintLayout rootView, MaterialButton primaryButton,
      ImageView statusIcon, TextView statusText, TextView secondaryText, Guideline divider) {
    this.variant = 0;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

  public ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }
}
