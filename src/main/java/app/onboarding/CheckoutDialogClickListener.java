/*
 * Dialog click handler whose branch is fixed by the kind given at construction; kind 0 refers to
 * LoginFragment, any other value to CheckoutFragment, and neither branch dismisses the dialog.
 */
package app.onboarding;

import android.content.DialogInterface;

import com.hm.dralavia.onboarding.LoginFragment;
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment;

import reflection.PropertyRef;

public final class CheckoutDialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Set once; 0 selects the first case and any other value, including negatives, falls to the
   * default.
   */
  public final int kind;

  public CheckoutDialogClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Both cases only read a static field of the owning fragment.
    switch (kind) {
      case 0:
        PropertyRef<Object>[] properties = LoginFragment.bindingDelegates;
        break;
      default:
        PropertyRef<Object>[] kPropertyArray = CheckoutFragment.bindingProperties;
        break;
    }
  }

}
