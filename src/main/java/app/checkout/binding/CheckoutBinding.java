/*
 * Inflates the self-checkout screen and resolves each required child by ID into typed fields,
 * handing the paymentSummary subtree to CheckoutSummaryBinding.bind. inflate always inflates
 * detached and only then, when asked, adds the root to parent, so bind sees the layout root rather
 * than the parent. bind walks the IDs in a fixed order inside a labelled block. The first lookup
 * that returns null ends the walk, and the method throws a NullPointerException naming that ID.
 * addBagText must exist, but no field keeps it.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.checkout.R;
import com.dralavia.sdk.internal.ui.checkout.SlUserDetailsCardView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code <LinearLayout />} XML root. */
public final class CheckoutBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageButton addBagButton;

  public final TextView bagCount;

  public final TextView bagPrice;

  public final FragmentContainerView checkoutLocationContainer;

  public final SlUserDetailsCardView detailsCard;

  public final LinearLayout detailsInputLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailInputLayout;

  public final TextView paymentInfoMessage;

  /**
   * Built by CheckoutSummaryBinding.bind from the child with ID paymentSummary.
   */
  public final CheckoutSummaryBinding paymentSummary;

  public final ImageButton removeBagButton;

  public final TextView totalBagPrice;

  public CheckoutBinding(LinearLayout root, ImageButton addBagButton,
      TextView bagCount, TextView bagPrice,
      FragmentContainerView checkoutLocationContainer,
      SlUserDetailsCardView detailsCard, LinearLayout detailsInputLayout,
      TextInputEditText emailInput, TextInputLayout emailInputLayout,
      TextView paymentInfoMessage, CheckoutSummaryBinding paymentSummary,
      ImageButton removeBagButton, TextView totalBagPrice) {
    this.root = root;
    this.addBagButton = addBagButton;
    this.bagCount = bagCount;
    this.bagPrice = bagPrice;
    this.checkoutLocationContainer = checkoutLocationContainer;
    this.detailsCard = detailsCard;
    this.detailsInputLayout = detailsInputLayout;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.paymentInfoMessage = paymentInfoMessage;
    this.paymentSummary = paymentSummary;
    this.removeBagButton = removeBagButton;
    this.totalBagPrice = totalBagPrice;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent is only passed to the inflater.
   */
  public static CheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, and the addView below
    // attaches that same root when requested.
    View root = inflater.inflate(R.layout.sl_fragment_self_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child still throws while root is already
    // attached to parent.
    return bind(root);
  }

  public static CheckoutBinding bind(View rootView) {
    // Declared outside the labelled block so the code after it can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.addBagButton;
      // Each cast is checked only at run time: a view with this ID but of another type throws
      // ClassCastException, not the NullPointerException below.
      ImageButton addBagButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (addBagButton == null) {
        break missingId;
      }
      ImageButton binding_addBagButton = (ImageButton) addBagButton;

      // addBagText is looked up only to require it; the result is discarded, yet a layout without
      // it still fails binding.
      id = R.id.addBagText;
      TextView addBagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addBagText == null) {
        break missingId;
      }

      id = R.id.bagCount;
      TextView bagCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bagCount == null) {
        break missingId;
      }
      TextView binding_bagCount = (TextView) bagCount;

      id = R.id.bagPrice;
      TextView bagPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bagPrice == null) {
        break missingId;
      }
      TextView binding_bagPrice = (TextView) bagPrice;

      id = R.id.checkoutLocationContainer;
      FragmentContainerView checkoutLocationContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (checkoutLocationContainer == null) {
        break missingId;
      }
      FragmentContainerView binding_checkoutLocationContainer = (FragmentContainerView) checkoutLocationContainer;

      id = R.id.detailsCard;
      SlUserDetailsCardView detailsCard = (SlUserDetailsCardView) ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }
      SlUserDetailsCardView binding_detailsCard = (SlUserDetailsCardView) detailsCard;

      id = R.id.detailsInputLayout;
      LinearLayout detailsInputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsInputLayout == null) {
        break missingId;
      }
      LinearLayout binding_detailsInputLayout = (LinearLayout) detailsInputLayout;

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      TextInputEditText binding_emailInput = (TextInputEditText) emailInput;

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }
      TextInputLayout binding_emailInputLayout = (TextInputLayout) emailInputLayout;

      id = R.id.paymentInfoMessage;
      TextView paymentInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoMessage == null) {
        break missingId;
      }
      TextView binding_paymentInfoMessage = (TextView) paymentInfoMessage;

      // Fetched as a plain View because it is passed to CheckoutSummaryBinding.bind rather than
      // cast here.
      id = R.id.paymentSummary;
      View paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }
      CheckoutSummaryBinding binding_paymentSummary = CheckoutSummaryBinding.bind(paymentSummary);

      id = R.id.removeBagButton;
      ImageButton removeBagButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeBagButton == null) {
        break missingId;
      }
      ImageButton binding_removeBagButton = (ImageButton) removeBagButton;

      id = R.id.totalBagPrice;
      TextView totalBagPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBagPrice == null) {
        break missingId;
      }
      TextView binding_totalBagPrice = (TextView) totalBagPrice;

      // The root cast assumes the layout's top element is a LinearLayout; any other root throws
      // ClassCastException after all children were found.
      return new CheckoutBinding((LinearLayout) rootView, binding_addBagButton, binding_bagCount,
          binding_bagPrice, binding_checkoutLocationContainer, binding_detailsCard,
          binding_detailsInputLayout, binding_emailInput, binding_emailInputLayout,
          binding_paymentInfoMessage, binding_paymentSummary, binding_removeBagButton,
          binding_totalBagPrice);
    }
    // Reached only by a break, with id holding the missing ID. For example, a missing
    // removeBagButton gives "Missing required view with ID: <package>:id/removeBagButton", because
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
