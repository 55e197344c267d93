/*
 * Serves as one click listener shared by many screens: the integer fixed at construction picks a
 * branch, and the stored object is cast to that branch's type before its handler runs. Branches
 * call a static handler, send an event to the screen's view model, track an analytics event,
 * change a bag quantity or navigate. Each click runs exactly one branch and returns nothing.
 */
package com.adyen.checkout.card;

import android.view.View;

import androidx.activity.p_2;
import androidx.compose.ui.platform.y_2;

import com.adyen.checkout.dropin.ui.component.GiftCardComponentDialogFragment;
import com.adyen.checkout.qrcode.QRCodeView;
import com.hm.dralavia.menu.MainFragment;
import com.dralavia.sdk.internal.payment.PaymentFailedFragment;
import com.dralavia.sdk.internal.repository.data.Basket;
import com.dralavia.sdk.internal.ui.basket.BasketFragment;
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment;
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileDetailsFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileManageAccountFragment;
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseReceiptFragment;
import com.dralavia.sdk.ui.explore.StaticExploreFragment;
import com.dralavia.sdk.ui.scan.ScannerFragment;

import analytics.AnalyticsDispatcher;

import app.basket.BasketState;
import app.basket.BasketViewModel;
import app.basket.RetryItem;

import checkout2.SelfCheckoutFragment;
import checkout2.SelfCheckoutViewModel;

import app.config.NavigationRouter;
import config.Session;

import app.event.ScreenEvent;

import app.model.ub_2;

import app.purchaselist.DefaultHolder;

import app.profile.ManageAccountViewModel;
import app.profile.RequestMyDataCoroutine;

import app.purchasehistory.PurchaseReceiptViewModel;
import app.purchasehistory.ReloadEvent;

import scanner.ScannerViewModel;

import viewmodel.EventViewModel;

public final class c_2 implements View.OnClickListener {
    public final int a;
    /**
     * Its runtime type has to match the branch chosen by a; a mismatch throws ClassCastException
     * only when the view is clicked.
     */
    public final Object b;

    public c_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void onClick(View view) {
        // a selects the handler, b is the object it acts on
        switch (this.a) {
            case 0:
                CardView.p((CardView) this.b, view);
                break;
            case 1:
                GiftCardComponentDialogFragment.m((GiftCardComponentDialogFragment) this.b, view);
                break;
            case 2:
                QRCodeView.a((QRCodeView) this.b, view);
                break;
            case 3:
                MainFragment fragment = (MainFragment) this.b;
                fragment.navigateToScanner();
                break;
            case 4:
                PaymentFailedFragment paymentFailedFragment = (PaymentFailedFragment) this.b;
                EventViewModel paymentViewModel = paymentFailedFragment.getViewModel();
                paymentViewModel.sendEvent(DefaultHolder.INSTANCE);
                break;
            case 5:
                BasketFragment fragment2 = (BasketFragment) this.b;
                BasketViewModel basketViewModel = fragment2.getViewModel();
                // The analytics event needs the active basket from the current state, so it is
                // tracked only when one exists, while the retry event is sent either way.
                Basket basket = ((BasketState) basketViewModel.basketStateFlow.getValue()).activeBasket;
                if (basket != null) {
                    AnalyticsDispatcher.track(new ScreenEvent.BasketTransferBegin(basket), null);
                }
                basketViewModel.sendEvent(RetryItem.INSTANCE);
                break;
            case 6:
                SelfCheckoutFragment fragment3 = (SelfCheckoutFragment) this.b;
                SelfCheckoutViewModel checkoutViewModel = fragment3.getViewModel();
                // Adds one to the bag quantity but never goes beyond maxQuantity: with quantity 4
                // and a maximum of 5 it becomes 5, and at 5 it stays 5.
                checkoutViewModel.setBagQuantity(Math.min(checkoutViewModel.getState().bag.quantity + 1, checkoutViewModel.maxQuantity));
                break;
            case 7:
                DiscoverCategoriesFragment discoverCategoriesFragment = (DiscoverCategoriesFragment) this.b;
                discoverCategoriesFragment.getViewModel().refresh();
                break;
            case 8:
                ProductDetailsToasterFragment fragment4 = (ProductDetailsToasterFragment) this.b;
                // Calls p with the scanner nav graph id and false on the result of ub_2.K, and
                // only then asks the session navigator for the account destination.
                ub_2.K(fragment4).p(com.hm.checkout.R.id.scannerNavGraph, false);
                Session.navigator.navigate(NavigationRouter.Destination.AccountDestination.INSTANCE);
                break;
            case 9:
                ProfileDetailsFragment profileDetailsFragment = (ProfileDetailsFragment) this.b;
                ub_2.K(profileDetailsFragment).o();
                break;
            case 10:
                ProfileManageAccountFragment profileManageAccountFragment = (ProfileManageAccountFragment) this.b;
                ManageAccountViewModel manageAccountViewModel = profileManageAccountFragment.getViewModel();
                // No state changes here; the work of the click is the RequestMyDataCoroutine,
                // which is built for this view model and handed to y_2.Q.
                y_2.Q(p_2.P(manageAccountViewModel), null, null, new RequestMyDataCoroutine(manageAccountViewModel, null), 3);
                break;
            case 11:
                PurchaseReceiptFragment fragment5 = (PurchaseReceiptFragment) this.b;
                // The view model comes from the fragment's lazy holder, so the first click may
                // create it before the reload event is sent.
                PurchaseReceiptViewModel purchaseReceiptViewModel = (PurchaseReceiptViewModel) fragment5.viewModel.getValue();
                purchaseReceiptViewModel.sendEvent(ReloadEvent.INSTANCE);
                break;
            case 12:
                StaticExploreFragment staticExploreFragment = (StaticExploreFragment) this.b;
                // Same call as the default branch of d_2: the explore fragment goes to ub_2.p0
                // with a w4.a_2 built from the exploreToBralaVex id.
                ub_2.p0(staticExploreFragment, new w4.a_2(com.hm.checkout.R.id.exploreToBralaVex));
                break;
            // Every value of a not matched above, including negatives and anything above 12, lands
            // here and casts b to ScannerFragment.
            default:
                ScannerFragment scannerFragment = (ScannerFragment) this.b;
                EventViewModel scannerFragmentViewModel = scannerFragment.getViewModel();
                // The tap is tracked before the empty-state event reaches the scanner view model.
                AnalyticsDispatcher.track(ScreenEvent.ScannerTapped.INSTANCE, null);
                scannerFragmentViewModel.sendEvent(ScannerViewModel.EmptyState.INSTANCE);
                break;
        }
    }
}
