/*
 * Reacts to a dialog closing by updating the view model of the fragment it was built with. The
 * kind chooses the fragment type: 0 for StartFragment, 1 for HomeDeliveryFragment, any other value
 * for ScannerFragment. The stored fragment must match that type, or the cast throws
 * ClassCastException before any state changes.
 */
package app.onboarding;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import checkout2.HomeDeliveryFragment;

import com.hm.dralavia.onboarding.StartFragment;
import com.dralavia.sdk.ui.scan.ScannerFragment;

import reflection.PropertyRef;
import runtime.NullChecks;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {

   public final int kind;
   public final Fragment fragment;

   public FragmentDismissListener(Fragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface it) {
      switch (kind) {
         case 0: {
            // A null fragment passes the cast, so the null check on the next lines is what rejects
            // it.
            StartFragment fragment = (StartFragment)this.fragment;
            PropertyRef<Object>[] properties = StartFragment.bindingProperties;
            NullChecks.checkParameterNotNull("this$0", fragment);
            StartViewModel v = fragment.getViewModel();
            // Replaces the current UI state with a copy that has its flag set to true, read from
            // uiState and written through mutableUiState.
            v.mutableUiState.setValue(StartViewState.copy((StartViewState) v.uiState.getValue(), true));
            // After the state update, passes a DismissClaimBasketErrorDialogAction bound to the
            // same view model to a helper, together with a value derived from the view model.
            androidx.compose.ui.platform.y_2.Q(androidx.activity.p_2.P(v), null, null, new DismissClaimBasketErrorDialogAction(v), 3);
            break;
         }
         case 1: {
            HomeDeliveryFragment fragment = (HomeDeliveryFragment) this.fragment;
            PropertyRef<Object>[] properties2 = HomeDeliveryFragment.delegatedProperties;
            NullChecks.checkParameterNotNull("this$0", fragment);
            // Marks the home delivery dialog as no longer visible.
            fragment.getHomeDeliveryViewModel().setDialogVisible(false);
            break;
         }
         default: {
            ScannerFragment fragment = (ScannerFragment) this.fragment;
            PropertyRef<Object>[] properties3 = ScannerFragment.bindingDelegates;
            NullChecks.checkParameterNotNull("this$0", fragment);
            // Lets the scanner view model react to the dismissal.
            fragment.getViewModel().onDialogDismissed();
            break;
         }
      }
   }
}
