/*
 * Dialog button handler that dispatches on kind. With 0 it forwards the click to
 * PreselectedStoredPaymentMethodFragment.k. Any other value opens the install link from resources
 * in a VIEW intent started by UpdateRequiredFragment. The fragment must have the type its kind
 * casts to, or onClick throws ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment;
import com.hm.checkout.R;
import com.hm.dralavia.onboarding.UpdateRequiredFragment;

import jh.k_2;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public FragmentDialogClickListener(Fragment f, int k) {
        kind = k;
        fragment = f;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int clickStoredId) {
        switch(kind) {
            case 0:
                PreselectedStoredPaymentMethodFragment.k((PreselectedStoredPaymentMethodFragment) fragment, dialogInterface, clickStoredId);
                break;

            default:
                UpdateRequiredFragment updateRequiredFragment = (UpdateRequiredFragment) fragment;
                int flags = UpdateRequiredFragment.DEFAULT_FLAGS;
                k_2.f("this$0", updateRequiredFragment);
                Intent intent = new Intent("android.intent.action.VIEW");
                // The link comes from R.string.app_install_link; startActivity throws
                // ActivityNotFoundException if no installed app handles the VIEW intent.
                intent.setData(Uri.parse(updateRequiredFragment.getResources().getString(R.string.app_install_link)));
                updateRequiredFragment.startActivity(intent);
                break;
        }
    }
}
