/*
 * Dialog click handler keyed by a kind fixed at construction; kinds 0, 1, 2 and any value above 3
 * or below 0 only read a fragment class's static field, while kind 3 also dismisses the dialog.
 */
package app.onboarding;

import android.content.DialogInterface;

import checkout2.HomeDeliveryFragment;

import com.hm.dralavia.onboarding.StartFragment;
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileManageAccountFragment;
import com.dralavia.sdk.ui.scan.ScannerFragment;

import reflection.PropertyRef;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Values other than 0 to 3 fall to the default, which refers to ScannerFragment.
   */
  public final int kind;

  public FragmentDialogClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Most cases only read a static field of the owning fragment.
    switch (kind) {
      case 0:
        PropertyRef<Object>[] kPropertyArray = StartFragment.bindingProperties;
        break;
      case 1:
        PropertyRef<Object>[] properties = HomeDeliveryFragment.delegatedProperties;
        break;
      case 2:
        PropertyRef<Object>[] properties2 = ProductDetailsFragment.bindingPropertyRefs;
        break;
      case 3:
        PropertyRef<Object>[] properties3 = ProfileManageAccountFragment.bindingPropertyRefs;
        // Kind 3 is the only branch that closes the dialog.
        dialog.dismiss();
        break;
      default:
        PropertyRef<Object>[] properties4 = com.dralavia.sdk.ui.scan.ScannerFragment.bindingDelegates;
        break;
    }
  }

}
