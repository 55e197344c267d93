/*
 * View click handler whose kind selects both the action and how target is cast. With 0 it forwards
 * to the stored payment fragment, and 1 runs an ih.a_2 action. With 2 it starts the self-checkout
 * payment, and 3 navigates from the onboarding intro to the onboarding store. Any other value
 * posts ClearHistoryEvent from purchase history. A target of the wrong type throws
 * ClassCastException on click.
 */
package app.listeners;

import android.view.View;

import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment;
import com.hm.checkout.R;
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem;
import com.dralavia.sdk.internal.ui.onboarding.OnboardingIntroFragment;
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryFragment;

import app.purchasehistory.ClearHistoryEvent;

import jh.k_2;

import model.ShoppingBags;

import app.basket3.Price;

import checkout2.CheckoutInfo;
import checkout2.CheckoutType;
import checkout2.CheckoutViewModel;
import checkout2.PaymentButtonDoneRef;
import checkout2.SelfCheckoutFragment;
import checkout2.SelfCheckoutViewModel;

import app.model.ViewBindings;

import qh.l_2;

import app.viewmodel2.DralaViaNavViewModel;

public final class FragmentViewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because kind 1 holds an action rather than a fragment.
     */
    public final Object target;
    public FragmentViewClickListener(int k, Object t) {
        kind = k;
        target = t;
    }
    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                PreselectedStoredPaymentMethodFragment.n((PreselectedStoredPaymentMethodFragment) target, view);
                break;

            case 1:
                ih.a_2 action = (ih.a_2) target;
                k_2.f("$action", action);
                action.invoke();
                break;

            case 2:
                SlAdditionalItem additionalItem;
                SelfCheckoutFragment selfCheckoutFragment = (SelfCheckoutFragment) target;
                l_2<Object>[] selfCheckoutProperties = SelfCheckoutFragment.delegatedProperties;
                k_2.f("this$0", selfCheckoutFragment);
                SelfCheckoutViewModel mutableviewstate = selfCheckoutFragment.getViewModel();
                // Updates the view model state with a copy that passes true in its tenth flag
                // position, before the payment request is built from the state.
                mutableviewstate.setState(SelfCheckoutViewModel.ViewState.copy(mutableviewstate.getState(), null, null, null, null, null, false, false, false, false, true, null, 1535));
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) selfCheckoutFragment.paymentViewModel.getValue();
                // The request data is read from the view model's mutableState after that update.
                SelfCheckoutViewModel.ViewState state = (SelfCheckoutViewModel.ViewState) selfCheckoutFragment.getViewModel().mutableState.getValue();
                CheckoutType checkoutType = CheckoutType.SelfCheckout;
                ShoppingBags shoppingBags = state.shoppingBags;
                k_2.f("<this>", shoppingBags);
                String id = shoppingBags.id;
                // Shopping bags join the request as an additional item only when they have an id,
                // e.g. id set with quantity 2 gives an item with that id and quantity 2; without
                // an id the item is null.
                if (id != null) {
                    additionalItem = new SlAdditionalItem(id, shoppingBags.quantity);
                } else {
                    additionalItem = null;
                }
                Price shoppingBagPrice = shoppingBags.pricePerBag;

                // Total, basket id, currency and contact name and email all come from the same
                // state value, so the request reflects a single snapshot.
                Price totalPrice = state.paymentSummary.totalPrice;
                String basketId = state.basketId;
                String currency = state.currency;
                SelfCheckoutViewModel.ContactInfo checkoutinfo = state.checkoutInfo;
                String name = checkoutinfo.name;
                String email = checkoutinfo.email;
                SlAdditionalItem additionalItem1 = additionalItem;
                // Sends the request, typed SelfCheckout, to the payment view model with a
                // PaymentButtonDoneRef bound to the self-checkout view model.
                checkoutViewModel.onPaymentButtonClicked(new CheckoutInfo(checkoutType, null, additionalItem1, shoppingBagPrice, totalPrice, basketId, currency, name, email, null, null, null, null, null, 15874), new PaymentButtonDoneRef(selfCheckoutFragment.getViewModel()));
                break;

            case 3:
                OnboardingIntroFragment onboardingIntroFragment = (OnboardingIntroFragment) target;
                l_2<Object>[] onboardingProperties = OnboardingIntroFragment.bindingProperties;
                k_2.f("this$0", onboardingIntroFragment);
                // Navigates by the action id R.id.introToOnboardingStore.
                ViewBindings.navigate(onboardingIntroFragment, new w4.a_2(R.id.introToOnboardingStore));
                break;

            default:
                PurchaseHistoryFragment purchaseHistoryFragment = (PurchaseHistoryFragment) target;
                l_2<Object>[] purchaseHistoryProperties = PurchaseHistoryFragment.delegates;
                k_2.f("this$0", purchaseHistoryFragment);
                DralaViaNavViewModel dralaViaNavViewModel = purchaseHistoryFragment.getViewModel();
                // Calling getClass makes a null view model throw NullPointerException here instead
                // of at the navigation call.
                dralaViaNavViewModel.getClass();
                dralaViaNavViewModel.navigateTo(ClearHistoryEvent.INSTANCE);
                break;
        }
    }
}
