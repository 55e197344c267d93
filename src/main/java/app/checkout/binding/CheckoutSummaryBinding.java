package app.checkout.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.hm.checkout.R;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.dralavia.sdk.internal.ui.view.BasketProgressBar;
import com.dralavia.sdk.ui.button.SlPrimarySmallButtonView;

import ui.binding.CloseButtonBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds either of two layouts in one set of fields. Field types are widened to View, ViewGroup or
 * Object so that both layouts' views fit. Check variant before casting.
 */
public final class CheckoutSummaryBinding implements ViewBinding {
  // Which of the two layouts sharing these fields is bound: 0 is rooted at totalPriceLayout,
  // 1 at rootView.
  public final int variant;

  public final LinearLayout rootView;

  public final View checkoutGuestTermsAndConditionsCheckBox;

  public final TextView checkoutGuestTermsAndConditionsText;

  public final LinearLayout checkoutTermsAndConditions;

  /**
   * Holds an SlPrimarySmallButtonView in variant 1 and an CloseButtonBinding in variant 0.
   */
  public final Object continueToPaymentButton;

  public final ViewGroup estimatedSalesTax;

  public final TextView estimatedSalesTaxAmount;

  public final TextView estimatedSalesTaxDetailsAction;

  public final TextView estimatedSalesTaxLabel;

  /**
   * A TextView in variant 1 and an SlPriceView in variant 0.
   */
  public final View orderDetailsAction;

  /**
   * In variant 0 this holds a MaterialButton.
   */
  public final TextView totalPrice;

  public final ConstraintLayout totalPriceLayout;

  /**
   * A ProgressBar in variant 1 and a MaterialButton in variant 0.
   */
  public final View totalPriceSpinner;

  public final TextView totalPriceText;

  /**
   * Used by bind. Sets variant 1, so getRoot returns rootView.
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
    this.variant = 1;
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

  // Binds the other layout; its views are kept in the same fields.
  public CheckoutSummaryBinding(ConstraintLayout totalPriceLayout,
      TextView checkoutGuestTermsAndConditionsText, TextView estimatedSalesTaxAmount,
      TextView estimatedSalesTaxDetailsAction, CloseButtonBinding continueToPaymentButton,
      ConstraintLayout checkoutGuestTermsAndConditionsCheckBox,
      BasketProgressBar estimatedSalesTax, SlPriceView orderDetailsAction,
      MaterialButton totalPrice, TextView estimatedSalesTaxLabel, LinearLayout rootView,
      MaterialTextView totalPriceText, LinearLayout checkoutTermsAndConditions,
      MaterialButton totalPriceSpinner) {
    // Variant 0, so getRoot returns totalPriceLayout. Several fields hold other view types here,
    // such as a ConstraintLayout in the checkbox field and a BasketProgressBar in
    // estimatedSalesTax.
    this.variant = 0;
    this.totalPriceLayout = totalPriceLayout;
    this.checkoutGuestTermsAndConditionsText = checkoutGuestTermsAndConditionsText;
    this.estimatedSalesTaxAmount = estimatedSalesTaxAmount;
    this.estimatedSalesTaxDetailsAction = estimatedSalesTaxDetailsAction;
    this.continueToPaymentButton = continueToPaymentButton;
    this.checkoutGuestTermsAndConditionsCheckBox = checkoutGuestTermsAndConditionsCheckBox;
    this.estimatedSalesTax = estimatedSalesTax;
    this.orderDetailsAction = orderDetailsAction;
    this.totalPrice = totalPrice;
    this.estimatedSalesTaxLabel = estimatedSalesTaxLabel;
    this.rootView = rootView;
    this.totalPriceText = totalPriceText;
    this.checkoutTermsAndConditions = checkoutTermsAndConditions;
    this.totalPriceSpinner = totalPriceSpinner;
  }

  @Override
  public View getRoot() {
    // Only variant 0 returns totalPriceLayout; any other value returns rootView.
    switch (variant) {
      case 0:
        return totalPriceLayout;
      default:
        return rootView;
    }
  }

  /**
   * Builds only variant 1. All thirteen child views are required, and the first absent one, in
   * this order, is reported.
   */
  public static CheckoutSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkoutGuestTermsAndConditionsCheckBox;
      // The casts throw ClassCastException when a view with the id has another type. Only absence
      // leads to the missing-id error.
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

      // rootView must be a LinearLayout, or the cast throws.
      return new CheckoutSummaryBinding((LinearLayout) rootView,
          checkoutGuestTermsAndConditionsCheckBox, checkoutGuestTermsAndConditionsText,
          checkoutTermsAndConditions, continueToPaymentButton, estimatedSalesTax,
          estimatedSalesTaxAmount, estimatedSalesTaxDetailsAction, estimatedSalesTaxLabel,
          orderDetailsAction, totalPrice, totalPriceLayout, totalPriceSpinner, totalPriceText);
    }
    // Turns the id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
