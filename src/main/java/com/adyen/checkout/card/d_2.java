/*
 * Provides a second shared click listener: the integer given at construction picks one branch, and
 * the stored object is cast to the type that branch expects. Branches send view-model events,
 * clamp a bag quantity, start a profile check, navigate, dismiss a dialog or run an explore item's
 * callback; each click runs only one of them.
 */
package com.adyen.checkout.card;

import android.view.View;

import androidx.activity.p_2;
import androidx.compose.ui.platform.y_2;

import com.dralavia.sdk.internal.repository.UserDetails;
import com.dralavia.sdk.internal.ui.basket.BasketFragment;
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileDetailsFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileManageAccountFragment;
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment;
import com.dralavia.sdk.internal.ui.redeem.RedeemCompletedFragment;
import com.dralavia.sdk.internal.ui.wishlist.dialog.PrivaDorDialog;
import com.dralavia.sdk.ui.explore.StaticExploreFragment;

import app.basket.EmptyItem;

import checkout2.SelfCheckoutFragment;
import checkout2.SelfCheckoutViewModel;

import app.config.ExploreItem;
import app.config.NavigationRouter;
import config.Session;

import app.model.ub_2;

import app.profile.ManageAccountViewModel;
import app.profile.ProfileDetailsViewModel;
import app.profile.ProfileViewModel;
import app.profile.StudentStatusCheckCoroutine;

import viewmodel.EventViewModel;

import w4.m_2;

public final class d_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void onClick(View view) {
        // a selects the handler, b is the object it acts on
        switch (this.a) {
            case 0:
                CardView.h((CardView) this.b, view);
                return;
            case 1:
                BasketFragment fragment = (BasketFragment) this.b;
                EventViewModel basketViewModel = fragment.getViewModel();
                // Sends EmptyItem to the basket view model; unlike the retry branch in c_2, no
                // analytics event is tracked.
                basketViewModel.sendEvent(EmptyItem.INSTANCE);
                return;
            case 2:
                SelfCheckoutFragment fragment2 = (SelfCheckoutFragment) this.b;
                SelfCheckoutViewModel checkoutViewModel = fragment2.getViewModel();
                // Subtracts one from the bag quantity with a floor of zero: 3 becomes 2, and 0
                // stays 0, mirroring the capped increment in c_2.
                checkoutViewModel.setBagQuantity(Math.max(checkoutViewModel.getState().bag.quantity - 1, 0));
                return;
            case 3:
                ProductDetailsToasterFragment fragment3 = (ProductDetailsToasterFragment) this.b;
                m_2 navController = (m_2) fragment3.rootLazy.getValue();
                // true ^ x is the negation of x, so the basket-fragment call and the move to home
                // happen only when p on the scanner fragment id returns false; when it returns
                // true the click ends there.
                if (true ^ navController.p(com.hm.checkout.R.id.scannerFragment, false)) {
                    ub_2.K(fragment3).p(com.hm.checkout.R.id.basketFragment, false);
                    Session.navigator.navigate(NavigationRouter.Destination.HomeDestination.INSTANCE);
                    return;
                }
                return;
            case 4:
                ProfileDetailsFragment fragment4 = (ProfileDetailsFragment) this.b;
                ProfileDetailsViewModel profileDetailsViewModel = fragment4.getViewModel();
                // The name and both check states are read from the fragment at click time, before
                // the user details are looked up.
                String trimmedName = fragment4.getTrimmedName();
                boolean studentDiscountChecked = fragment4.isStudentDiscountChecked();
                boolean velnoRoChecked = fragment4.isVelnoRoChecked();
                // The coroutine needs the email, so it starts only when user details exist and
                // carry a non-null email; otherwise the click has no effect.
                UserDetails value = (UserDetails) profileDetailsViewModel.getUserRepository().userDetails.getValue();
                if (value != null) {
                    String email = value.getEmail();
                    if (email != null) {
                        y_2.Q(p_2.P(profileDetailsViewModel), null, null, new StudentStatusCheckCoroutine(profileDetailsViewModel, studentDiscountChecked, email, trimmedName, velnoRoChecked, null), 3);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ProfileManageAccountFragment profileManageAccountFragment = (ProfileManageAccountFragment) this.b;
                EventViewModel manageAccountViewModel = profileManageAccountFragment.getViewModel();
                manageAccountViewModel.sendEvent(ManageAccountViewModel.ShowDeleteConfirmation.INSTANCE);
                return;
            case 6:
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.b;
                ProfileViewModel profileViewModel = userProfileFragment.getViewModel();
                // If the view model's logging flag differs from the session's current one, a
                // refresh event is sent; when they match, a loading event is sent instead.
                if (profileViewModel.enableLogging != Session.loggingEnabled) {
                    profileViewModel.sendEvent(ProfileViewModel.ProfileRefreshEvent.INSTANCE);
                    return;
                } else {
                    profileViewModel.sendEvent(ProfileViewModel.ProfileLoadingEvent.INSTANCE);
                    return;
                }
            case 7:
                ExploreItem exploreItem = (ExploreItem) this.b;
                ((ExploreItem.ClickableItem) exploreItem).onItemClicked.invoke();
                return;
            case 8:
                RedeemCompletedFragment fragment5 = (RedeemCompletedFragment) this.b;
                ub_2.K(fragment5).p(com.hm.checkout.R.id.basketFragment, false);
                return;
            case 9:
                PrivaDorDialog privaDorDialog = (PrivaDorDialog) this.b;
                privaDorDialog.dismiss();
                return;
            // Any value of a outside 0 to 9 ends here and runs the same explore call as case 12 of
            // c_2.
            default:
                StaticExploreFragment staticExploreFragment = (StaticExploreFragment) this.b;
                ub_2.p0(staticExploreFragment, new w4.a_2(com.hm.checkout.R.id.exploreToBralaVex));
                return;
        }
    }
}
