/*
 * Binds the checkout summary layout's child views to typed fields through bind, which looks up
 * each child by id in declaration order and stops at the first absent one. On success the root is
 * cast to LinearLayout and every view goes into the constructor; on failure the last id tried
 * becomes a resource name in a NullPointerException. There is no inflate method here, so the
 * caller must already hold the view tree.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.checkout.R;
import com.dralavia.sdk.ui.button.SlPrimarySmallButtonView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The payment summary include (total, sales tax, terms checkbox, pay button). A second layout
 * shape that shared these fields (variant 0) had no user and was dropped.
 */
public final class CheckoutSummaryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckBox checkoutGuestTermsAndConditionsCheckBox;

  public final TextView checkoutGuestTermsAndConditionsText;

  public final LinearLayout checkoutTermsAndConditions;

  /**
   * Typed as SlPrimarySmallButtonView, so the view under continueToPaymentButton must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  public final SlPrimarySmallButtonView continueToPaymentButton;

  public final LinearLayout estimatedSalesTax;

  public final TextView estimatedSalesTaxAmount;

  public final TextView estimatedSalesTaxDetailsAction;

  public final TextView estimatedSalesTaxLabel;

  public final TextView orderDetailsAction;

  public final TextView totalPrice;

  /**
   * The price row container is an androidx ConstraintLayout, unlike the LinearLayout root.
   */
  public final ConstraintLayout totalPriceLayout;

  public final ProgressBar totalPriceSpinner;

  public final TextView totalPriceText;

  /**
   * Parameters follow field declaration order, the same order bind passes them; the run of five
   * TextViews from estimatedSalesTaxAmount to totalPrice compiles in any order, so a mix-up there
   * would show only at runtime.
   */
  public CheckoutSummaryBinding(LinearLayout rootView,
      CheckBox checkoutGuestTermsAndConditionsCheckBox,
      TextView checkoutGuestTermsAndConditionsText,
      LinearLayout checkoutTermsAndConditions,
      SlPrimarySmallButtonView continueToPaymentButton,
      LinearLayout estimatedSalesTax, TextView estimatedSalesTaxAmount,
      TextView estimatedSalesTaxDetailsAction, TextView estimatedSalesTaxLabel,
      TextView orderDetailsAction, TextView totalPrice,
      ConstraintLayout totalPriceLayout, ProgressBar totalPriceSpinner,
      TextView totalPriceText) {
    this.rootView = rootView;
    this.checkoutGuestTermsAndConditionsCheckBox = checkoutGuestTermsAndConditionsCheckBox;
    this.checkoutGuestTermsAndConditionsText = checkoutGuestTermsAndConditionsText;
    this.checkoutTermsAndConditions = checkoutTermsAndConditions;
    this.continueToPaymentButton = continueToPaymentButton;
    this.estimatedSalesTax = estimatedSalesTax;
    this.estimatedSalesTaxAmount = estimatedSalesTaxAmount;
    this.estimatedSalesTaxDetailsAction = estimatedSalesTaxDetailsAction;
    this.estimatedSalesTaxLabel = estimatedSalesTaxLabel;
    this.orderDetailsAction = orderDetailsAction;
    this.totalPrice = totalPrice;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceSpinner = totalPriceSpinner;
    this.totalPriceText = totalPriceText;
  }

  /**
   * Returns the LinearLayout passed as rootView, not one of its children.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * All thirteen child views are required, and the first absent one, in this order, is reported.
   */
  public static CheckoutSummaryBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; only a full pass
    // reaches the return inside it.
    missingId: {
      // Assigning id before each lookup keeps it equal to the view being sought, so the error
      // names estimatedSalesTaxLabel when every view before it was found but that one was not.
      id = R.id.checkoutGuestTermsAndConditionsCheckBox;
      CheckBox checkoutGuestTermsAndConditionsCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkoutGuestTermsAndConditionsCheckBox == null) {
        break missingId;
      }

      id = R.id.checkoutGuestTermsAndConditionsText;
      TextView checkoutGuestTermsAndConditionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkoutGuestTermsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.checkoutTermsAndConditions;
      LinearLayout checkoutTermsAndConditions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkoutTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.continueToPaymentButton;
      SlPrimarySmallButtonView continueToPaymentButton = (SlPrimarySmallButtonView) ViewBindings.findChildViewById(rootView, id);
      if (continueToPaymentButton == null) {
        break missingId;
      }

      id = R.id.estimatedSalesTax;
      LinearLayout estimatedSalesTax = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (estimatedSalesTax == null) {
        break missingId;
      }

      id = R.id.estimatedSalesTaxAmount;
      TextView estimatedSalesTaxAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedSalesTaxAmount == null) {
        break missingId;
      }

      id = R.id.estimatedSalesTaxDetailsAction;
      TextView estimatedSalesTaxDetailsAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedSalesTaxDetailsAction == null) {
        break missingId;
      }

      id = R.id.estimatedSalesTaxLabel;
      TextView estimatedSalesTaxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedSalesTaxLabel == null) {
        break missingId;
      }

      id = R.id.orderDetailsAction;
      TextView orderDetailsAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsAction == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalPriceLayout;
      // Each cast assumes the layout declares that type for the id; a view of another type fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout totalPriceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.totalPriceSpinner;
      ProgressBar totalPriceSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceSpinner == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all lookups pass, so a missing child is
      // reported before a wrong root type.
      return new CheckoutSummaryBinding((LinearLayout) rootView,
          checkoutGuestTermsAndConditionsCheckBox, checkoutGuestTermsAndConditionsText,
          checkoutTermsAndConditions, continueToPaymentButton, estimatedSalesTax,
          estimatedSalesTaxAmount, estimatedSalesTaxDetailsAction, estimatedSalesTaxLabel,
          orderDetailsAction, totalPrice, totalPriceLayout, totalPriceSpinner, totalPriceText);
    }
    // getResourceName maps the numeric id back to its resource name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
