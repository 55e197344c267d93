package app.basket;

import androidx.core.widget.NestedScrollView;

import com.dralavia.sdk.internal.ui.basket.BasketFragment;

public final class BasketScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final BasketFragment fragment;

    public BasketScrollListener(BasketFragment basketFragment) {
        this.fragment = basketFragment;
    }

    /**
     * Each call adds the vertical scroll change to the fragment's scrollPosition, so the field is a
     * running sum.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BasketFragment basketFragment = fragment;
        // For example, changes of 30 and then -10 raise scrollPosition by 20 in total.
        basketFragment.setScrollPosition(basketFragment.getScrollPosition() + (float) (scrollY - oldScrollY));
    }
}
