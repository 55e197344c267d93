package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment;
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferFragment;

import jh.k_2;

import app.basket.transfer.ConfirmTransferEvent;

import checkout.location.CheckoutLocationFragment;

import app.model.ViewBindings;

import qh.l_2;

import app.tracking.AnalyticsChannel;

import analytics.AnalyticsDispatcher;

import app.event.ScreenEvent;

import app.ui.ContextExt;

/**
 * Dialog click listener for three fragments chosen by kind: 0 is the stored payment fragment, 1 is
 * basket transfer, and any other value is checkout location. The fragment must match the type that
 * kind casts to.
 */
public final class MultiFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public MultiFragmentDialogClickListener(Fragment f, int k) {
        kind = k;
        fragment = f;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int clickStoredId) {
        switch(kind) {
            case 0:
                PreselectedStoredPaymentMethodFragment.p((PreselectedStoredPaymentMethodFragment) fragment, dialogInterface, clickStoredId);
                break;

            case 1:
                BasketTransferFragment basketTransferFragment = (BasketTransferFragment) fragment;
                int flags = BasketTransferFragment.NO_FLAGS;
                k_2.f("this$0", basketTransferFragment);
                basketTransferFragment.getViewModel().onEvent(ConfirmTransferEvent.INSTANCE);
                break;

            default:
                CheckoutLocationFragment checkoutLocationFragment = (CheckoutLocationFragment) fragment;
                l_2<Object>[] checkoutLocationProperties = CheckoutLocationFragment.delegatedProperties;
                k_2.f("this$0", checkoutLocationFragment);
                FragmentActivity fragmentContext = checkoutLocationFragment.requireActivity();
                k_2.e("requireActivity()", fragmentContext);
                // Only when the check on the activity returns false, this records a screen event
                // and starts the activity from ViewBindings.buildIntent.
                if (!ContextExt.isEnabled(fragmentContext)) {
                    AnalyticsChannel channel = AnalyticsDispatcher.channel;
                    AnalyticsDispatcher.track(ScreenEvent.EmptyEventR.INSTANCE, null);
                    Context reqcontext = checkoutLocationFragment.requireContext();
                    k_2.e("requireContext()", reqcontext);
                    Context reqcontext1 = checkoutLocationFragment.requireContext();
                    k_2.e("requireContext()", reqcontext1);
                    // NEW_TASK lets the intent start even when the context is not an Activity.
                    Intent intent = ViewBindings.buildIntent(reqcontext1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    k_2.e("addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)", intent);
                    // An Exception from startActivity, such as no matching activity, is dropped so
                    // it does not escape the click.
                    try {
                        reqcontext.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }
}
