package app.basket;

import androidx.core.widget.NestedScrollView;

import com.dralavia.sdk.internal.ui.basket.BasketFragment;

public final class BasketScrollListener implements NestedScrollView.c_2 {
    public final BasketFragment fragment;

    public BasketScrollListener(BasketFragment basketFragment) {
        this.fragment = basketFragment;
    }

    /**
     * Each call adds its int argument to the fragment's scrollPosition, so the field is a running
     * sum.
     */
    public final void a(NestedScrollView nestedScrollView, int i) {
        BasketFragment basketFragment = fragment;
        qh.l_2<Object>[] kPropertyArr = BasketFragment.propertyDelegates;
        jh.k_2.f("this$0", basketFragment);
        jh.k_2.f("<anonymous parameter 0>", nestedScrollView);
        // For example, calls with 30 and then -10 raise scrollPosition by 20 in total.
        basketFragment.scrollPosition += (float) i;
    }
}
