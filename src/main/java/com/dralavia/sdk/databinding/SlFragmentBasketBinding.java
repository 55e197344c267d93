/*
 * Binds the basket layout: bind casts the given view to LinearLayout and finds each child by id
 * through find, which throws a NullPointerException naming any missing id. Three included layouts
 * get nested bindings. CheckoutLayout and EmptyStateLayout look up their own children inside the
 * included root, while VelnoRoEmptyStateLayout only wraps its root. All lookups happen during
 * bind, so a binding either comes out whole or not at all.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralavia.sdk.internal.ui.basket.BasketDiscountProgressView;
import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;

/** Binding of sl_fragment_basket.xml (and its three includes): the views BasketFragment reads. */
public final class SlFragmentBasketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView topBar;

  @NonNull
  public final NestedScrollView basketNestedScrollView;

  @NonNull
  public final RecyclerView basketItems;

  @NonNull
  public final ProgressBar basketLoader;

  @NonNull
  public final BasketDiscountProgressView basketDiscountView;

  @NonNull
  public final View basketCheckoutLayoutShadow;

  /**
   * A nested binding, not a view: its buttons and totals are fields of CheckoutLayout.
   */
  @NonNull
  public final CheckoutLayout basketCheckoutLayout;

  @NonNull
  public final EmptyStateLayout basketEmptyStateLayout;

  @NonNull
  public final VelnoRoEmptyStateLayout basketVelnoRoEmptyStateLayout;

  /**
   * Private, so instances come only from bind, which has found every view first.
   */
  private SlFragmentBasketBinding(@NonNull LinearLayout rootView, @NonNull ComposeView topBar,
      @NonNull NestedScrollView basketNestedScrollView, @NonNull RecyclerView basketItems,
      @NonNull ProgressBar basketLoader, @NonNull BasketDiscountProgressView basketDiscountView,
      @NonNull View basketCheckoutLayoutShadow, @NonNull CheckoutLayout basketCheckoutLayout,
      @NonNull EmptyStateLayout basketEmptyStateLayout,
      @NonNull VelnoRoEmptyStateLayout basketVelnoRoEmptyStateLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.basketNestedScrollView = basketNestedScrollView;
    this.basketItems = basketItems;
    this.basketLoader = basketLoader;
    this.basketDiscountView = basketDiscountView;
    this.basketCheckoutLayoutShadow = basketCheckoutLayoutShadow;
    this.basketCheckoutLayout = basketCheckoutLayout;
    this.basketEmptyStateLayout = basketEmptyStateLayout;
    this.basketVelnoRoEmptyStateLayout = basketVelnoRoEmptyStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a LinearLayout fails the cast with a ClassCastException. Each find call
   * takes its type from the constructor parameter it fills, so a view with the right id but the
   * wrong class also throws ClassCastException at that argument.
   */
  @NonNull
  public static SlFragmentBasketBinding bind(@NonNull View rootView) {
    // The includes are found by their id in this layout, then their roots go to the nested
    // bindings; VelnoRoEmptyStateLayout is built directly because it looks up no children.
    return new SlFragmentBasketBinding((LinearLayout) rootView,
        find(rootView, R.id.topBar),
        find(rootView, R.id.basketNestedScrollView),
        find(rootView, R.id.basketItems),
        find(rootView, R.id.basketLoader),
        find(rootView, R.id.basketDiscountView),
        find(rootView, R.id.basketCheckoutLayoutShadow),
        CheckoutLayout.bind(find(rootView, R.id.basketCheckoutLayout)),
        EmptyStateLayout.bind(find(rootView, R.id.basketEmptyStateLayout)),
        new VelnoRoEmptyStateLayout(find(rootView, R.id.basketVelnoRoEmptyStateLayout)));
  }

  /**
   * The nested bindings use this too, so missing views in the includes are reported the same way.
   * T is unchecked here; the cast to the real view type happens where the result is used.
   */
  @NonNull
  static <T extends View> T find(@NonNull View rootView, int id) {
    // Searches the descendants of rootView, not rootView itself, so an id set on the root is not
    // found.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message names the id by its resource name, which shows which view the layout lacks.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** sl_basket_checkout_layout.xml: totals, checkout button, transfer buttons. */
  public static final class CheckoutLayout implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton checkoutButton;
    @NonNull public final LinearLayout basketTransferButtons;
    @NonNull public final MaterialButton transferButton;
    @NonNull public final MaterialButton transferAndPayButton;
    @NonNull public final TextView checkoutEstimatedTax;
    @NonNull public final TextView checkoutEstimatedTaxTitle;
    @NonNull public final TextView checkoutDiscountTitle;
    @NonNull public final TextView checkoutDiscountValue;
    @NonNull public final TextView checkoutSubtotalTitle;
    @NonNull public final TextView checkoutSubtotalValue;
    @NonNull public final TextView checkoutYourPriceTitle;
    @NonNull public final TextView checkoutYourPriceValue;

    /**
     * Each lookup runs inside the included layout's root, so ids resolve only among its
     * descendants; one missing view throws before the object exists.
     */
    private CheckoutLayout(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
      this.checkoutButton = find(rootView, R.id.checkoutButton);
      this.basketTransferButtons = find(rootView, R.id.basketTransferButtons);
      this.transferButton = find(rootView, R.id.transferButton);
      this.transferAndPayButton = find(rootView, R.id.transferAndPayButton);
      this.checkoutEstimatedTax = find(rootView, R.id.checkoutEstimatedTax);
      this.checkoutEstimatedTaxTitle = find(rootView, R.id.checkoutEstimatedTaxTitle);
      this.checkoutDiscountTitle = find(rootView, R.id.checkoutDiscountTitle);
      this.checkoutDiscountValue = find(rootView, R.id.checkoutDiscountValue);
      this.checkoutSubtotalTitle = find(rootView, R.id.checkoutSubtotalTitle);
      this.checkoutSubtotalValue = find(rootView, R.id.checkoutSubtotalValue);
      this.checkoutYourPriceTitle = find(rootView, R.id.checkoutYourPriceTitle);
      this.checkoutYourPriceValue = find(rootView, R.id.checkoutYourPriceValue);
    }

    @NonNull
    public static CheckoutLayout bind(@NonNull View rootView) {
      // The included root must be a LinearLayout, or the cast throws.
      return new CheckoutLayout((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /** sl_basket_empty_state.xml. */
  public static final class EmptyStateLayout implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton emptyViewFooter;

    /**
     * Looks up only the footer button; if it is missing, this throws as CheckoutLayout does.
     */
    private EmptyStateLayout(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
      this.emptyViewFooter = find(rootView, R.id.emptyViewFooter);
    }

    @NonNull
    public static EmptyStateLayout bind(@NonNull View rootView) {
      return new EmptyStateLayout((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /** sl_basket_velno_ro_empty_state.xml. */
  public static final class VelnoRoEmptyStateLayout implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    /**
     * Package-private with no bind method; the outer bind passes it a view that find has already
     * typed as LinearLayout.
     */
    VelnoRoEmptyStateLayout(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
