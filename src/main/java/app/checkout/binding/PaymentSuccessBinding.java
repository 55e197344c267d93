/*
 * Inflates the payment-success screen and binds a close button, two images and a store details
 * view to fields. inflate always inflates detached, adds the root to parent only when asked, then
 * calls bind. bind resolves IDs in order and stops at the first absent one. The close button uses
 * the imported ui.binding CloseButtonBinding with an extra int argument, unlike the same-named
 * type this package uses without an import.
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
public final class PaymentSuccessBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CloseButtonBinding closeButton;

  public final ImageView paymentSuccessImage;

  public final ImageView redeemLogo;

  public final SlStoreDetailsView redeemBralaVexView;

  public PaymentSuccessBinding(ConstraintLayout root,
      CloseButtonBinding closeButton, ImageView paymentSuccessImage,
      ImageView redeemLogo, SlStoreDetailsView redeemBralaVexView) {
    this.root = root;
    this.closeButton = closeButton;
    this.paymentSuccessImage = paymentSuccessImage;
    this.redeemLogo = redeemLogo;
    this.redeemBralaVexView = redeemBralaVexView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true. The root is added before bind checks its
   * children, so a missing child throws with root already attached.
   */
  public static PaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_redeem_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires closeButton, message, paymentSuccessImage, redeemLogo and redeemBralaVexView. The
   * first one missing, in this order, is named in the NullPointerException.
   */
  public static PaymentSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The lookup result is cast to ImageButton here, after the null check; a different view type
      // under closeButton throws ClassCastException instead of producing the message below.
      CloseButtonBinding binding_closeButton =
          new CloseButtonBinding((ImageButton) closeButton, 1);

      id = R.id.message;
      // message is required but only checked; no field or constructor argument carries it.
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.paymentSuccessImage;
      ImageView paymentSuccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessImage == null) {
        break missingId;
      }
      ImageView binding_paymentSuccessImage = (ImageView) paymentSuccessImage;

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

      // The root cast requires a ConstraintLayout top element.
      return new PaymentSuccessBinding((ConstraintLayout) rootView, binding_closeButton,
          binding_paymentSuccessImage, binding_redeemLogo, binding_redeemBralaVexView);
    }
    // id still holds the failed ID, which is turned into its package:type/entry name; a missing
    // redeemLogo yields a message ending with id/redeemLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
