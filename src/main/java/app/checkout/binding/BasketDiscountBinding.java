/*
 * Holds the views of a basket discount screen as public final fields, which the constructor fills
 * once and nothing reassigns. No lookup or inflation happens here, so whoever builds the binding
 * must already have found every view, and nothing checks for null or for type. The nested section
 * bindings are kept as objects rather than flattened into single views, and the root layout passed
 * in is what getRoot hands back.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.internal.ui.basket.BasketDiscountProgressView;

public final class BasketDiscountBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final BasketSectionBinding bannerBinding;

    public final View divider;

    public final BasketDiscountProgressView basketDiscountProgress;

    public final BasketApi contentBinding;

    public final RecyclerView basketList;
    public final ProgressBar progressBar;
    public final NestedScrollView scrollView;

    public final ContentSectionBinding footerBinding;
    public final ComposeView composeView;

    public BasketDiscountBinding(RelativeLayout rootLayout,

                                BasketSectionBinding bannerBinding,

                                  View divider,

                                BasketDiscountProgressView basketDiscountProgress,



                                BasketApi contentBinding,

                                RecyclerView basketList, ProgressBar progressBar, NestedScrollView scrollView,

                                ContentSectionBinding footerBinding,

                                  ComposeView composeView) {
        this.rootLayout = rootLayout;

        this.bannerBinding = bannerBinding;

        this.divider = divider;

        this.basketDiscountProgress = basketDiscountProgress;

        this.contentBinding = contentBinding;

        this.basketList = basketList;
        this.progressBar = progressBar;
        this.scrollView = scrollView;

        this.footerBinding = footerBinding;
        this.composeView = composeView;
    }


    /**
     * Returns the RelativeLayout given as the first constructor argument, unchanged.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
