/*
 * Inflates the redeem screen and binds the amount texts, savings texts, close button, two images
 * and a store details view. inflate always inflates detached and attaches to parent only on
 * request before calling bind. bind resolves nine IDs in a fixed order and throws a
 * NullPointerException naming the first absent one. redeemTitle must exist but is not kept. The
 * close button is wrapped in the imported ui.binding CloseButtonBinding with an int argument of 1,
 * as in PaymentSuccessBinding.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.checkout.R;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ui.binding.CloseButtonBinding;

/** View binding for {@code <androidx.constraintlayout.widget.ConstraintLayout />} XML root. */
public final class RedeemCodeBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * amountToPay and amountToPayText are distinct IDs, as are youWillSaveAmount and
   * youWillSaveText; each ID is looked up separately.
   */
  public final TextView amountToPay;

  public final TextView amountToPayText;

  public final CloseButtonBinding closeButton;

  public final ImageView redeemCodeImage;

  public final ImageView redeemLogo;

  public final SlStoreDetailsView redeemBralaVexView;

  public final TextView youWillSaveAmount;

  public final TextView youWillSaveText;

  public RedeemCodeBinding(ConstraintLayout root, TextView amountToPay,
      TextView amountToPayText, CloseButtonBinding closeButton,
      ImageView redeemCodeImage, ImageView redeemLogo,
      SlStoreDetailsView redeemBralaVexView, TextView youWillSaveAmount,
      TextView youWillSaveText) {
    this.root = root;
    this.amountToPay = amountToPay;
    this.amountToPayText = amountToPayText;
    this.closeButton = closeButton;
    this.redeemCodeImage = redeemCodeImage;
    this.redeemLogo = redeemLogo;
    this.redeemBralaVexView = redeemBralaVexView;
    this.youWillSaveAmount = youWillSaveAmount;
    this.youWillSaveText = youWillSaveText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true. root is added before bind checks its
   * children, so a failed check leaves it attached.
   */
  public static RedeemCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RedeemCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.amountToPay;
      TextView amountToPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountToPay == null) {
        break missingId;
      }
      TextView binding_amountToPay = (TextView) amountToPay;

      id = R.id.amountToPayText;
      TextView amountToPayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountToPayText == null) {
        break missingId;
      }
      TextView binding_amountToPayText = (TextView) amountToPayText;

      id = R.id.closeButton;
      // Taken as View and cast to ImageButton only after the null check, so a missing closeButton
      // gives the NullPointerException while a wrong type gives ClassCastException.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      CloseButtonBinding binding_closeButton =
          new CloseButtonBinding((ImageButton) closeButton, 1);

      id = R.id.redeemCodeImage;
      ImageView redeemCodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeImage == null) {
        break missingId;
      }
      ImageView binding_redeemCodeImage = (ImageView) redeemCodeImage;

      id = R.id.redeemLogo;
      ImageView redeemLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redeemLogo == null) {
        break missingId;
      }
      ImageView binding_redeemLogo = (ImageView) redeemLogo;

      id = R.id.redeemBralaVexView;
      SlStoreDetailsView redeemBralaVexView = (SlStoreDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (redeemBralaVexView == null) {
        break missingId;
      }
      SlStoreDetailsView binding_redeemBralaVexView = (SlStoreDetailsView) redeemBralaVexView;

      id = R.id.redeemTitle;
      // redeemTitle is required but only checked; the result is not passed to the constructor.
      TextView redeemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redeemTitle == null) {
        break missingId;
      }

      id = R.id.youWillSaveAmount;
      TextView youWillSaveAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youWillSaveAmount == null) {
        break missingId;
      }
      TextView binding_youWillSaveAmount = (TextView) youWillSaveAmount;

      id = R.id.youWillSaveText;
      TextView youWillSaveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youWillSaveText == null) {
        break missingId;
      }
      TextView binding_youWillSaveText = (TextView) youWillSaveText;

      // The root cast needs a ConstraintLayout top element; it runs only after all nine lookups
      // succeed.
      return new RedeemCodeBinding((ConstraintLayout) rootView, binding_amountToPay,
          binding_amountToPayText, binding_closeButton, binding_redeemCodeImage,
          binding_redeemLogo, binding_redeemBralaVexView, binding_youWillSaveAmount,
          binding_youWillSaveText);
    }
    // For example, if both redeemLogo and youWillSaveText were absent, redeemLogo is looked up
    // first, so the message ends with id/redeemLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
