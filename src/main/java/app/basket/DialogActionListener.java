/*
 * Handles a dialog button for three screens in one class, depending on the constructor's type: it
 * deletes the active basket, runs a caller-supplied retry callback, or opens a settings screen in
 * a new task. Besides its two final fields it keeps no state, and it casts target afresh on each
 * click.
 */
package app.basket;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsDispatcher;
import app.event.ScreenEvent;
import app.model.ViewBindings;
import app.ui.ContextExt;
import checkout.location.CheckoutLocationFragment;
import com.dralavia.sdk.internal.repository.data.Basket;
import com.dralavia.sdk.internal.ui.basket.BasketFragment;
import com.dralavia.sdk.internal.ui.store.BralaVexFragment;

/**
 * One class serves several dialogs. type selects the branch and the class target must have: 0
 * needs a BasketFragment, 1 a retry callback, and any other value a BralaVexFragment. A
 * mismatched pair fails with ClassCastException.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                BasketFragment basketFragment = (BasketFragment) target;
                qh.l_2<Object>[] kPropertyArr = BasketFragment.propertyDelegates;
                jh.k_2.f("this$0", basketFragment);
                BasketViewModel viewModel = basketFragment.getViewModel();
                Basket currentBasket = ((BasketState) viewModel.basketStateFlow.getValue()).activeBasket;
                // The basket is read from the state flow's current value at click time, so with no
                // active basket the click does nothing.
                if (currentBasket != null) {
                    // The basket captured above is handed to the delete job, so a later change in
                    // the state flow cannot change which basket is deleted.
                    androidx.compose.ui.platform.y_2.Q(androidx.activity.p_2.P(viewModel), null, null, new BasketViewModel$deleteBasket$1(viewModel, currentBasket, null), 3);
                    return;
                }
                return;
            case 1:
                ih.a_2 onRetry = (ih.a_2) target;
                qh.l_2<Object>[] checkoutProperties = CheckoutLocationFragment.delegatedProperties;
                jh.k_2.f("$onRetry", onRetry);
                // The callback's outcome is not checked; any exception it throws propagates out of
                // onClick.
                onRetry.invoke();
                return;
            default:
                BralaVexFragment bralaVexFragment = (BralaVexFragment) target;
                int i = BralaVexFragment.NO_FLAGS;
                jh.k_2.f("this$0", bralaVexFragment);

                FragmentActivity activity = bralaVexFragment.requireActivity();
                jh.k_2.e("requireActivity()", activity);

                // The analytics event and the launch happen only when ContextExt does not report a
                // compact device; on a compact device the click has no effect.
                if (!ContextExt.isCompactDevice(activity)) {
                    wg.k_2 holder = AnalyticsDispatcher.holder;
                    AnalyticsDispatcher.dispatch(ScreenEvent.SettingsOpened.INSTANCE, null);

                    Context context = bralaVexFragment.requireContext();
                    jh.k_2.e("requireContext()", context);

                    Context intentContext = bralaVexFragment.requireContext();
                    jh.k_2.e("requireContext()", intentContext);

                    // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a Context that need
                    // not be an Activity.
                    Intent intent = ViewBindings.createIntent(intentContext).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    jh.k_2.e("addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)", intent);
                    // Any exception from the launch, such as no activity matching the intent, is
                    // swallowed. By then the SettingsOpened event has already been dispatched, so
                    // analytics may record an opening that never happened.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                return;
        }
    }
}
