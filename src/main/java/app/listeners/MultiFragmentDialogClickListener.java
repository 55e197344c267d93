package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferFragment;

import app.basket.transfer.ConfirmTransferEvent;

import checkout.location.CheckoutLocationFragment;

import app.navigation.SettingsIntentKt;

import analytics.AnalyticsDispatcher;

import app.event.ScreenEvent;

import app.ui.ContextExt;

/**
 * Dialog click listener for fragments chosen by kind: 1 is basket transfer, and any other value is
 * checkout location. (Kind 0, Adyen's stored payment fragment, called the drop-in's shrunk lambdas,
 * which no published Adyen library has.) The fragment must match the type that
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
            case 1:
                BasketTransferFragment basketTransferFragment = (BasketTransferFragment) fragment;
                basketTransferFragment.getViewModel().postViewAction(ConfirmTransferEvent.INSTANCE);
                break;

            default:
                CheckoutLocationFragment checkoutLocationFragment = (CheckoutLocationFragment) fragment;
                FragmentActivity fragmentContext = checkoutLocationFragment.requireActivity();
                // Only when the check on the activity returns false, this records a screen event
                // and starts the activity from the settings intent.
                if (!ContextExt.isCompactDevice(fragmentContext)) {
                    AnalyticsDispatcher.track(ScreenEvent.OpenSettings.INSTANCE, null);
                    Context reqcontext = checkoutLocationFragment.requireContext();
                    Context reqcontext1 = checkoutLocationFragment.requireContext();
                    // NEW_TASK lets the intent start even when the context is not an Activity.
                    Intent intent = SettingsIntentKt.settingsIntent(reqcontext1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
