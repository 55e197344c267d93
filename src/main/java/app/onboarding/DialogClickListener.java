/*
 * Dialog click handler whose action depends on the kind given at construction. Kinds 0, 1, 3 and 4
 * touch a static field of a fragment class and leave the dialog open; kind 2 and every other value
 * dismiss it.
 */
package app.onboarding;

import android.content.DialogInterface;

import checkout.location.CheckoutLocationFragment;

import com.hm.dralavia.onboarding.LoginFragment;
import com.hm.dralavia.onboarding.StartFragment;
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileManageAccountFragment;

import reflection.PropertyRef;

public final class DialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Fixed at construction; values outside 0 to 4, e.g. 5 or -1, take the default branch.
   */
  public final int kind;

  public DialogClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Most cases only read a static field of the owning fragment.
    switch (kind) {
      case 0: {
        PropertyRef<Object>[] properties = LoginFragment.bindingDelegates;
        break;
      }
      case 1: {
        PropertyRef<Object>[] kPropertyArray = StartFragment.bindingProperties;
        break;
      }
      case 2: {
        // The only case that just closes the dialog.
        dialog.dismiss();
        break;
      }
      case 3: {
        int i = BasketTransferFragment.NO_FLAGS;
        break;
      }
      case 4: {
        PropertyRef<Object>[] properties = CheckoutLocationFragment.bindingDelegates;
        break;
      }
      // Reads the profile fragment's property refs, then dismisses, so any unlisted kind closes
      // the dialog.
      default: {
        PropertyRef<Object>[] kPropertyArray = ProfileManageAccountFragment.bindingPropertyRefs;
        dialog.dismiss();
        break;
      }
    }
  }

}
